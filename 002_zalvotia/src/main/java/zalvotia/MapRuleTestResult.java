/*
 * A rule test result that also carries the map run it came from. When a run is given, the verdict
 * is taken from that run. The constructor without a run leaves getRun empty and serves failures
 * that happen before any map is sent.
 */
package zalvotia;

import java.util.Optional;

public class MapRuleTestResult extends RuleTestResult
{
    private final MapRuleTestRun run;

    private MapRuleTestResult(MapRuleTestRun run, Exception failedWith, EExpectedRuleTestVerdict verdict)
    {
        super(failedWith, verdict);
        this.run = run;
    }

    public MapRuleTestResult(MapRuleTestRun run, Exception failedWith)
    {
        this(run, failedWith, run.getVerdict());
    }

    public MapRuleTestResult(MapRuleTestRun run)
    {
        // Records a run with no exception attached.
        this(run, null, run.getVerdict());
    }

    public MapRuleTestResult(Exception failedWith, EExpectedRuleTestVerdict verdict)
    {
        this(null, failedWith, verdict);
    }


    public Optional<MapRuleTestRun> getRun()
    {
        return Optional.ofNullable(run);
    }
}
