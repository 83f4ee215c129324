package dralavan;

/**
 * How MapRuleVerifier treats a list of rules: every rule must hold, or at least one must be
 * violated.
 */
public enum EMapRuleHandling {
    FailIfRuleFails, FailIfRulesAreNOTViolated
}
