/*
 * Holds the outcome of one rule test run: the error seen, which may be absent, and whether the
 * server was expected to reject the data.
 */
package zalvotia;

import java.util.Optional;

public class RuleTestResult {
    private final Exception failedWith;
    private final EExpectedRuleTestVerdict expectedVerdict;
    
    public RuleTestResult(Exception failedWith, EExpectedRuleTestVerdict expectedVerdict) {
	this.failedWith = failedWith;
	this.expectedVerdict = expectedVerdict;
    }

    public Optional<Exception> getFailedWith() {
	return Optional.ofNullable(failedWith);
    }

    public EExpectedRuleTestVerdict getExpectedVerdict() {
	return expectedVerdict;
    }

}
