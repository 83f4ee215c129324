/*
 * Rejects a half map with a node outside 0..MAX_HALFMAP_X by 0..MAX_HALFMAP_Y, where both bounds
 * are inclusive, or with two nodes sharing a position.
 */
package dralavan;

import MessagesBase.HalfMapNode;

import java.util.List;

import mapconfig.MapConfig;

import mapdata.Point;

public class CorrectCoordinatesRule implements IMapRule {

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {
        boolean outOfMapX = map.stream().anyMatch(n -> n.getX() > MapConfig.MAX_HALFMAP_X || n.getX() < 0);
        boolean outOfMapY = map.stream().anyMatch(n -> n.getY() > MapConfig.MAX_HALFMAP_Y || n.getY() < 0);
        // Compares the count of distinct Points built from the nodes with the list size, so this
        // test rests on Point's equality.
        boolean duplicate = map.stream().map(Point::new).distinct().count() != map.size();

        if (!outOfMapX && !outOfMapY && !duplicate) {
            return;
        }

        throw new MapRuleViolatedException("Map contains invalid coordiantes or duplicate coordinates");

    }
}
