/*
 * Expected server reaction to a test send: rejection or acceptance.
 */
package zalvotia;

public enum EExpectedRuleTestVerdict
{
    ShouldFail,
    ShouldNotFail
}
