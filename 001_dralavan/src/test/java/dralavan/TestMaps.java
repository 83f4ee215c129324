package dralavan;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hand-made maps and a check of which rules a map breaks.
 */
public class TestMaps {

    /**
     * One string a row from y 0 down: g grass, m mountain, w water; upper case holds a fort.
     */
    public static final String[] VALID = {
            "Gggggggg",
            "gwwmggmg",
            "ggwwgmgg",
            "gggggggg"};

    public static List<HalfMapNode> map(String... rows) {
        List<HalfMapNode> nodes = new ArrayList<>();
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                char cell = rows[y].charAt(x);
                ETerrain terrain = Character.toLowerCase(cell) == 'g' ? ETerrain.Grass
                        : Character.toLowerCase(cell) == 'm' ? ETerrain.Mountain : ETerrain.Water;
                nodes.add(new HalfMapNode(x, y, Character.isUpperCase(cell), terrain));
            }
        }
        return nodes;
    }

    /**
     * Each rule of the given classes must throw on the map, and every other rule must hold.
     */
    public static void assertOnlyBroken(List<HalfMapNode> map, Class<?>... broken) {
        List<IMapRule> rules = Arrays.asList(new CastleRule(), new CorrectCoordinatesRule(),
                new EnoughFieldTypesRule(), new MapNodeCountRule(), new NoIslandRule(), new WaterBorderRoule());
        for (IMapRule rule : rules) {
            if (Arrays.asList(broken).contains(rule.getClass())) {
                assertThrows(MapRuleViolatedException.class, () -> rule.check(map), rule.getClass().getName());
            } else {
                assertDoesNotThrow(() -> rule.check(map), rule.getClass().getName());
            }
        }
    }
}
