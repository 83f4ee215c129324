/*
 * Requires minimum counts of water, grass and mountain nodes, with the minimums taken from
 * MapConfig. It checks the terrains in that order and throws at the first shortfall.
 */
package dralavan;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.List;

import mapconfig.MapConfig;

public class EnoughFieldTypesRule implements IMapRule {

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {
        check(map, ETerrain.Water, MapConfig.MIN_AMOUNT_WATER);
        check(map, ETerrain.Grass, MapConfig.MIN_AMOUNT_GRASS);
        check(map, ETerrain.Mountain, MapConfig.MIN_AMOUNT_MOUNTAIN);
    }

    private void check(List<HalfMapNode> map, ETerrain terrain, int minCount) throws MapRuleViolatedException {
        long count = map.stream().filter(x -> x.getTerrain() == terrain).count();

        // A count equal to the minimum passes. For example, with a minimum of 4, three matching
        // nodes throw.
        if (count < minCount) {
            throw new MapRuleViolatedException("Map contains now enough specific field types");
        }
    }

}
