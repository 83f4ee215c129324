/*
 * Checks the test-map generators against the map rules through assertOnlyBroken. The random and
 * simple valid maps must break nothing, and each faulty generator, driven by a config enum, must
 * break exactly the rules its config aims at.
 */
package mapgenerator;

import static dralavan.TestMaps.assertOnlyBroken;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import dralavan.CastleRule;
import dralavan.CorrectCoordinatesRule;
import dralavan.EnoughFieldTypesRule;
import dralavan.MapNodeCountRule;
import dralavan.MapRuleVerifier;
import dralavan.MapRuleViolatedException;
import dralavan.NoIslandRule;
import dralavan.WaterBorderRoule;

import java.util.List;

import mapconfig.ECastleMapConfig;
import mapconfig.EIslandMapConfiguration;
import mapconfig.EMapNodeCount;
import mapconfig.EWaterBorderMapConfig;

import org.junit.jupiter.api.Test;

class ComplexMapGeneratorTest {

    @Test
    void randomValidMapPassesEveryRule() throws Exception {
        // The map is checked twice: the verifier with no list must not throw, and each rule is
        // then checked on its own.
        List<HalfMapNode> map = ComplexMapGenerator.randomValidMap();
        MapRuleVerifier.of().verifyBusinessRule(map);
        assertOnlyBroken(map);
    }

    @Test
    void simpleGeneratorsMakeAValidAndAnInvalidMap() {
        assertOnlyBroken(SimpleMapGenerator.generateValidMap());
        // generateInvalidMap must fail only on the terrain minimums.
        assertOnlyBroken(SimpleMapGenerator.generateInvalidMap(), EnoughFieldTypesRule.class);
    }

    @Test
    void nodeAmountBreaksTheNodeCount() {
        // EMapNodeCount.Valid yields a map every rule accepts. TooHigh also breaks the coordinate
        // rule, while TooLow breaks only the count.
        assertOnlyBroken(ComplexMapGenerator.insufficientNodeAmount(EMapNodeCount.Valid));
        assertOnlyBroken(ComplexMapGenerator.insufficientNodeAmount(EMapNodeCount.TooHigh),
                CorrectCoordinatesRule.class, MapNodeCountRule.class);
        assertOnlyBroken(ComplexMapGenerator.insufficientNodeAmount(EMapNodeCount.TooLow), MapNodeCountRule.class);
    }

    @Test
    void duplicateCoordinatesBreakTheCoordinates() {
        List<HalfMapNode> map = ComplexMapGenerator.placeDuplicateCoordinates();
        // The size is pinned at 32 so that CorrectCoordinatesRule's rejection cannot come from a
        // wrong length.
        assertEquals(32, map.size());
        assertThrows(MapRuleViolatedException.class, () -> new CorrectCoordinatesRule().check(map));
    }

    @Test
    void waterOnBordersBreaksOnlyWhenInvalid() {
        // The second argument picks the outcome for each border config: valid must pass
        // everything, and invalid must break only WaterBorderRoule.
        for (EWaterBorderMapConfig config : EWaterBorderMapConfig.values()) {
            assertOnlyBroken(ComplexMapGenerator.placeTooMuchWaterOnBorders(config,
                    EWaterBorderMapConfig.ValidInvalidBorder.valid));
            assertOnlyBroken(ComplexMapGenerator.placeTooMuchWaterOnBorders(config,
                    EWaterBorderMapConfig.ValidInvalidBorder.invalid), WaterBorderRoule.class);
        }
    }

    @Test
    void missingTerrainBreaksTheFieldTypes() {
        // Each ETerrain value in turn is left short, and each time only the minimum rule may fail.
        for (ETerrain terrain : ETerrain.values()) {
            assertOnlyBroken(ComplexMapGenerator.placeInsufficientFieldTypeAmount(terrain), EnoughFieldTypesRule.class);
        }
    }

    @Test
    void islandTemplatesGiveOneMapEachAndBreakOnlyWhenTheyMakeIslands() {
        for (EIslandMapConfiguration config : EIslandMapConfiguration.values()) {
            List<List<HalfMapNode>> maps = ComplexMapGenerator.placeIslands(config);
            // placeIslands returns one map for each template in the config's array, and
            // doesNotViolateRule says whether those maps must pass or break NoIslandRule.
            assertEquals(config.getConfig().length, maps.size());
            for (List<HalfMapNode> map : maps) {
                if (config.doesNotViolateRule()) {
                    assertOnlyBroken(map);
                } else {
                    assertOnlyBroken(map, NoIslandRule.class);
                }
            }
        }
    }

    @Test
    void castleConfigsBreakTheCastleRuleButOnGrass() {
        for (ECastleMapConfig config : ECastleMapConfig.values()) {
            List<HalfMapNode> map = ComplexMapGenerator.placeCastle(config);
            // One fort is placed for each terrain the config names. Configs that name several
            // terrains therefore give several forts, and the count is checked before the rules.
            assertEquals(config.getTerrainsToPlaceCastlesOn().length, map.stream().filter(HalfMapNode::isFortPresent).count());
            if (config.doesNotViolateRule()) {
                assertOnlyBroken(map);
            } else {
                assertOnlyBroken(map, CastleRule.class);
            }
        }
    }
}
