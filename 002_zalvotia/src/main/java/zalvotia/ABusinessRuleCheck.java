/*
 * Base for rule checks. executeRule runs the good-case hook and then the bad-case hook, and
 * subclasses expose the runs the server mishandled. The checked rule is fixed by the constructor.
 */
package zalvotia;

import java.util.List;

public abstract class ABusinessRuleCheck<TR>
{
    private final ERule_FineCheck check;

    public ABusinessRuleCheck(ERule_FineCheck type)
    {
        this.check = type;
    }

    public void executeRule()
    {
        checkGoodCaseConcrete();
        checkBadCaseConcrete();
    }

    public abstract List<TR> getTestRunsIncorrectlyHandledByServer();
    public abstract boolean wasAnyRuleCheckViolated();

    protected abstract void checkGoodCaseConcrete();
    protected abstract void checkBadCaseConcrete();


    public ERule_FineCheck getCheckType()
    {
        return check;
    }
}
