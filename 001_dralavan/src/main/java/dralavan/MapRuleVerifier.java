/*
 * Runs the six map rules against a half map and checks which ones break. Rules whose classes are
 * passed in must fail as a group, and every other rule must pass. verifyBusinessRule splits the
 * rule list in two and hands each part to executeRules with the matching handling.
 */
package dralavan;

import Arrays.ArrayHelper;

import Lists.CollectionHelper;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MapRuleVerifier<MR extends IMapRule> {

    /**
     * Both working lists hold these same instances, and the class match and removeAll below act on
     * them.
     */
    private List<IMapRule> allRules = Arrays.asList(
            new CastleRule(),
            new CorrectCoordinatesRule(),
            new EnoughFieldTypesRule(),
            new MapNodeCountRule(),
            new NoIslandRule(),
            new WaterBorderRoule());

    public static MapRuleVerifier of() {
        return new MapRuleVerifier();
    }

    public void verifyBusinessRule(List<HalfMapNode> mapNodes, Class<MR>... rulesWhichShouldBeViolated) throws Exception {

        List<IMapRule> rulesNOTToViolate = new ArrayList(allRules);
        List<IMapRule> rulesToViolate = new ArrayList(allRules);

        if (ArrayHelper.hasValues(rulesWhichShouldBeViolated)) {
            // With no classes passed, every rule stays in the must-pass list, and the must-fail
            // list ends up empty.
            rulesNOTToViolate =
                    allRules.stream().filter(x -> !Arrays.stream(rulesWhichShouldBeViolated).anyMatch(y -> x.getClass().equals(y))).collect(Collectors.toList());
        }

        // removeAll uses equals, which none of these rule classes override, so the identity of the
        // shared instances decides what is removed.
        rulesToViolate.removeAll(rulesNOTToViolate);

        executeRules(mapNodes, rulesNOTToViolate, EMapRuleHandling.FailIfRuleFails);
        executeRules(mapNodes, rulesToViolate, EMapRuleHandling.FailIfRulesAreNOTViolated);
    }

    // Depending on the handling, fails either when a rule is violated or when none of the rules is violated
    private void executeRules(List<HalfMapNode> mapNode, List<IMapRule> rules, EMapRuleHandling handling) throws Exception {
        // An empty list is required neither to pass nor to fail, so nothing runs.
        if (!CollectionHelper.hasValue(rules)) {
            return;
        }
        Exception anyRuleFailed = null;

        try {
            // unchecked wraps each checked exception in a RuntimeException. forEach stops at the
            // first rule that throws, so later rules in the list don't run.
            rules.forEach(IRuntimeThrowConverter.unchecked(x -> x.check(mapNode)));
        } catch (Exception e) {
            anyRuleFailed = e;

            // Must-pass rules rethrow the wrapped exception, while for must-fail rules a single
            // failure satisfies the whole group.
            if (handling == EMapRuleHandling.FailIfRuleFails) {
                throw e;
            }
        }

        if (anyRuleFailed == null && handling == EMapRuleHandling.FailIfRulesAreNOTViolated) {
            throw new MapRuleViolatedException(anyRuleFailed);
        }
    }
}
