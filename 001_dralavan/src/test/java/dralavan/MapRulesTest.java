/*
 * Checks each map rule on maps that TestMaps.map builds from letter rows, and uses
 * assertOnlyBroken to require that exactly the named rule classes throw. It also checks how
 * MapRuleVerifier reacts to the list of rule classes it is given.
 */
package dralavan;

import static dralavan.TestMaps.VALID;
import static dralavan.TestMaps.assertOnlyBroken;
import static dralavan.TestMaps.map;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.List;

import org.junit.jupiter.api.Test;

class MapRulesTest {

    @Test
    void handMadeValidMapPassesEveryRule() {
        assertOnlyBroken(map(VALID));
    }

    @Test
    void castleMustStandOnceOnGrass() {
        // The first map has no upper-case letter, so it has no fort. The second has a fort on the
        // mountain at x 3, y 1. Each breaks only CastleRule.
        assertOnlyBroken(map("gggggggg", "gwwmggmg", "ggwwgmgg", "gggggggg"), CastleRule.class);
        assertOnlyBroken(map("gggggggg", "gwwMggmg", "ggwwgmgg", "gggggggg"), CastleRule.class);
    }

    @Test
    void coordinatesMustLieOnTheHalfMapOnce() {
        List<HalfMapNode> outside = map(VALID);
        // Index 31 is the last node, x 7, y 3, since rows of 8 are added in order. Swapping in x
        // -1 keeps the terrain counts and the 32 nodes, so only the coordinate rule fails.
        outside.set(31, new HalfMapNode(-1, 0, false, ETerrain.Grass));
        assertOnlyBroken(outside, CorrectCoordinatesRule.class);

        List<HalfMapNode> duplicate = map(VALID);
        // x 6, y 3 is already used by the grass node at index 30, so two nodes now share one
        // coordinate.
        duplicate.set(31, new HalfMapNode(6, 3, false, ETerrain.Mountain));
        assertThrows(MapRuleViolatedException.class, () -> new CorrectCoordinatesRule().check(duplicate));
    }

    @Test
    void eachTerrainNeedsItsMinimum() {
        // Dropping the mountain at x 6, y 1 leaves two mountains, which is too few, while VALID's
        // three pass.
        assertOnlyBroken(map("Gggggggg", "gwwmgggg", "ggwwgmgg", "gggggggg"), EnoughFieldTypesRule.class);
    }

    @Test
    void nodeCountIsThirtyTwoDistinctNodes() {
        List<HalfMapNode> missing = map(VALID);
        // With 31 nodes left, the count rule throws.
        missing.remove(31);
        assertThrows(MapRuleViolatedException.class, () -> new MapNodeCountRule().check(missing));

        List<HalfMapNode> repeated = map(VALID);
        // A copy of node 0 makes 33 entries but still 32 distinct nodes, and the count rule
        // accepts that.
        repeated.add(repeated.get(0));
        assertDoesNotThrow(() -> new MapNodeCountRule().check(repeated));
    }

    @Test
    void landCutOffByWaterIsAnIsland() {
        // land touching only diagonally is not connected
        assertOnlyBroken(map("Ggggggwg", "gwgmggmw", "ggwwgmgg", "gggggggg"), NoIslandRule.class);
        // Four water nodes with no land at all hold no island.
        assertDoesNotThrow(() -> new NoIslandRule().check(map("wwww")));
    }

    @Test
    void bordersHoldLimitedWater() {
        // Three water cells on the 8-cell top border still pass every rule.
        assertOnlyBroken(map("Gwgwgwgg", "gggmggmg", "ggwgggmg", "gggggggg"));
        // A fourth water cell on the top border breaks the border rule.
        assertOnlyBroken(map("Gwgwgwgw", "gggmggmg", "gggggmgg", "gggggggg"), WaterBorderRoule.class);
        // Water at x 0, y 1 and x 0, y 2 fills 2 of the 4 cells on the left border, which breaks
        // it.
        assertOnlyBroken(map("Gggggggg", "wggmggmg", "wgwwgmgg", "gggggggg"), WaterBorderRoule.class);
    }

    @Test
    void verifierPassesWhenAListedRuleIsBrokenAndTheOthersHold() {
        List<HalfMapNode> noCastle = map("gggggggg", "gwwmggmg", "ggwwgmgg", "gggggggg");
        // Passing needs only one listed rule to break. Here CastleRule breaks, so listing the
        // holding NoIslandRule beside it still passes. With no list, every rule must hold.
        assertDoesNotThrow(() -> MapRuleVerifier.of().verifyBusinessRule(noCastle, CastleRule.class));
        assertDoesNotThrow(() -> MapRuleVerifier.of().verifyBusinessRule(noCastle, CastleRule.class, NoIslandRule.class));
        assertDoesNotThrow(() -> MapRuleVerifier.of().verifyBusinessRule(map(VALID)));
    }

    @Test
    void verifierFailsWhenNoListedRuleIsBroken() {
        // The only listed rule holds on VALID, so the verifier throws the checked exception
        // itself.
        assertThrows(MapRuleViolatedException.class,
                () -> MapRuleVerifier.of().verifyBusinessRule(map(VALID), CastleRule.class));
    }

    @Test
    void verifierFailsWhenAnUnlistedRuleIsBroken() {
        List<HalfMapNode> noCastle = map("gggggggg", "gwwmggmg", "ggwwgmgg", "gggggggg");
        // A broken rule that is not listed shows up as a RuntimeException wrapping
        // MapRuleViolatedException, both with no list and when only a holding rule is listed.
        RuntimeException withoutList = assertThrows(RuntimeException.class,
                () -> MapRuleVerifier.of().verifyBusinessRule(noCastle));
        assertInstanceOf(MapRuleViolatedException.class, withoutList.getCause());
        assertThrows(RuntimeException.class,
                () -> MapRuleVerifier.of().verifyBusinessRule(noCastle, NoIslandRule.class));
    }
}
