/*
 * Pairs the nodes of one half map with whether the server is expected to reject them.
 * AMapBusinessRuleCheck puts two of these on a stack per game, and sendTestMap judges the server's
 * reply against the stored verdict.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.List;

public class MapRuleTestRun
{
    private final List<HalfMapNode> mapNodes;
    private final EExpectedRuleTestVerdict verdict;

    public List<HalfMapNode> getMapNodes()
    {
        // Returns the stored list itself, not a copy.
        return mapNodes;
    }

    public EExpectedRuleTestVerdict getVerdict()
    {
        return verdict;
    }

    public MapRuleTestRun(List<HalfMapNode> mapNodes, EExpectedRuleTestVerdict verdict)
    {
        this.mapNodes = mapNodes;
        this.verdict = verdict;
    }

    public static MapRuleTestRun of(List<HalfMapNode> mapNodes, EExpectedRuleTestVerdict verdict)
    {
        return new MapRuleTestRun(mapNodes, verdict);
    }
}
