/*
 * Limits water on the four edges of the half map. The rows y=0 and y=maxY may each hold at most
 * three water nodes, and the columns x=0 and x=maxX at most one each.
 */
package dralavan;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import mapconfig.MapConfig;

public class WaterBorderRoule implements IMapRule {
    /**
     * Limit applied to each of the rows y=0 and y=maxY.
     */
    private final int longBorderMaxWater = 3;
    /**
     * Limit applied to each of the columns x=0 and x=maxX.
     */
    private final int shortBorderMaxWater = 1;

    private final int maxX = MapConfig.MAX_HALFMAP_X;
    private final int maxY = MapConfig.MAX_HALFMAP_Y;

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {
        check(
                map,
                IntStream.rangeClosed(0, maxX).toArray(),
                new int[]{0},
                longBorderMaxWater
        );

        check(
                map,
                IntStream.rangeClosed(0, maxX).toArray(),
                new int[]{maxY},
                longBorderMaxWater
        );

        check(
                map,
                new int[]{0},
                IntStream.rangeClosed(0, maxY).toArray(),
                shortBorderMaxWater
        );

        check(
                map,
                new int[]{maxX},
                IntStream.rangeClosed(0, maxY).toArray(),
                shortBorderMaxWater
        );
    }

    /**
     * Counts water nodes whose x is in X and whose y is in Y, so pairing a one-value array with a
     * full range selects one edge. Corner nodes lie on both a row and a column, so they count
     * toward both.
     */
    private void check(List<HalfMapNode> map, int[] X, int[] Y, int max) throws MapRuleViolatedException {
        long count = map.stream()
                .filter(n -> Arrays.stream(X).anyMatch(x -> n.getX() == x))
                .filter(n -> Arrays.stream(Y).anyMatch(y -> n.getY() == y))
                .filter(x -> x.getTerrain() == ETerrain.Water).count();

        // Reaching the limit still passes; for example, four water nodes on the top row exceed 3
        // and throw.
        if (count > max) {
            throw new MapRuleViolatedException("Two much water on borders");
        }
    }


}
