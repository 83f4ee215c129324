/*
 * Fails unless the number of distinct nodes, under HalfMapNode equality, equals
 * MapConfig.HALFMAP_NODE_COUNT, so both too few and too many nodes throw.
 */
package dralavan;

import MessagesBase.HalfMapNode;

import java.util.List;

import mapconfig.MapConfig;

public class MapNodeCountRule implements IMapRule {

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {
        long expectedNodeCount = MapConfig.HALFMAP_NODE_COUNT;

        if (expectedNodeCount != map.stream().distinct().count()) {
            throw new MapRuleViolatedException("Insufficient node count");
        }
    }
}
