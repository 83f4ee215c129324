package mapgenerator;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import Random.RandomHelper;
import Random.RandomListEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import mapconfig.ECastleMapConfig;
import mapconfig.EIslandMapConfiguration;
import mapconfig.EMapNodeCount;
import mapconfig.EWaterBorderMapConfig;
import mapconfig.MapConfig;

import mapdata.FromTo;
import mapdata.Point;

import dralavan.CastleRule;
import dralavan.CorrectCoordinatesRule;
import dralavan.EnoughFieldTypesRule;
import dralavan.IMapRule;
import dralavan.MapNodeCountRule;
import dralavan.MapRuleVerifier;
import dralavan.NoIslandRule;
import dralavan.WaterBorderRoule;

/**
 * Generates maps which violate selected map rules while passing all other rules.
 */
public class ComplexMapGenerator {


	/**
	 * Generates a valid random map
	 *
	 * Only generates maps with only one castle - not possible to mix with other
	 * castles
	 *
	 * @return a random valid map
	 */
	public static List<HalfMapNode> randomValidMap() {
		// Filling an empty list yields all 32 nodes. The castle is set afterwards because filling
		// places none.
		Supplier<List<HalfMapNode>> mapGen = () -> {
			List<HalfMapNode> nodesToSetCastlesOn = new ArrayList<>();
			SimpleMapGenerator.fillMissingMapNodesRandomly(nodesToSetCastlesOn);
			placeCastle(nodesToSetCastlesOn, ECastleMapConfig.CastleOnGrass);
			return nodesToSetCastlesOn;
		};
		return generate(mapGen);
	}

	/**
	 * Creates maps which should violate the node amount rule, while all other
	 * rules shouldnt.
	 *
	 * It is not possible to mix this rule with any other rules which should violate
	 * another rule.
	 *
	 * @param config to get too high, or too low nodes
	 * @return a list of nodes which violate the node amount rule
	 */
	public static List<HalfMapNode> insufficientNodeAmount(EMapNodeCount config) {
		Supplier<List<HalfMapNode>> mapGen = () -> {
			List<HalfMapNode> nodesToSetCastlesOn = insufficientNodeAmountInternal(config);
			placeCastle(nodesToSetCastlesOn, ECastleMapConfig.CastleOnGrass);
			return nodesToSetCastlesOn;
		};
		@SuppressWarnings("rawtypes")
		Class[] rules = new Class[] {MapNodeCountRule.class, CorrectCoordinatesRule.class};
		// Valid passes null, so every rule must hold. TooHigh repeats a coordinate and TooLow
		// leaves one uncovered, so both listed rules are expected to fail.
		return generate(mapGen, config.doesNotViolateRule() ? null : rules);
	}

	/**
	 * Helper for @see insufficientNodeAmount
	 *
	 * @param config too high, too low or valid node count
	 * @return a intermediate list which should be used to create the invalid map
	 */
	private static List<HalfMapNode> insufficientNodeAmountInternal(EMapNodeCount config) {
		List<HalfMapNode> nodes = SimpleMapGenerator.generateValidMap();
		switch (config) {
			case TooHigh:
				// Copies the position of a random node with a different terrain, giving 33 nodes
				// with one coordinate twice. This needs at least two ETerrain values or the loop
				// never ends.
				HalfMapNode original = RandomHelper.getRandomEntry(nodes).get().getEntry();
				ETerrain terrainReplacement = null;
				do {
					terrainReplacement = RandomHelper.randomEnum(ETerrain.class);
				} while (terrainReplacement == original.getTerrain());
				nodes.add(new HalfMapNode(original.getX(), original.getY(), false, terrainReplacement));
				break;
			case TooLow:
				// Leaves 31 nodes. If this node held the castle, it does not matter, because
				// placeCastle clears all forts anyway.
				nodes.remove(0);
				break;
			default:
				break;
		}
		return nodes;
	}

	/**
	 * Takes 2 random nodes and makes their coordinates a duplicate by
	 * copying the x/y values of one element to the other
	 *
	 * @return a map where one coordinate is existing twice
	 */
	public static List<HalfMapNode> placeDuplicateCoordinates() {
		List<HalfMapNode> nodes = SimpleMapGenerator.generateValidMap();
		HalfMapNode nodeOriginalCord;
		HalfMapNode copiedCord;
		do {
			nodeOriginalCord = RandomHelper.getRandomEntry(nodes).get().getEntry();
			copiedCord = RandomHelper.getRandomEntry(nodes).get().getEntry();
		} while (Objects.equals(nodeOriginalCord, copiedCord));

		int x = nodeOriginalCord.getX();
		int y = nodeOriginalCord.getY();

		HalfMapNode copiedCordReplacement = new HalfMapNode(x, y, copiedCord.isFortPresent(), copiedCord.getTerrain());

		// The replacement keeps the removed node's terrain and fort flag, so the count stays 32
		// and only the coordinate changes.
		nodes.remove(copiedCord);
		nodes.add(copiedCordReplacement);

		return nodes;
	}

	/**
	 * in EWaterBorderMapConfig we have defined the border limits in which
	 * we can place some amount of water.
	 *
	 * Depending on the config it will produce a map with an invalid or valid
	 * amount of water on the border.
	 *
	 * For details about how the amount of water is generated @see placeTooMuchWaterOnBordersInternal
	 *
	 * @param config to place the water only on allowed valid/invalid positions on the border
	 * @param validInvalid if the method should generate too much water on the border, or a valid amout on the borders
	 * @return a map with too much water on the border (which passes all other rules)
	 */
	public static List<HalfMapNode> placeTooMuchWaterOnBorders(EWaterBorderMapConfig config,
			EWaterBorderMapConfig.ValidInvalidBorder validInvalid) {
		Supplier<List<HalfMapNode>> mapGen = () -> {
			List<HalfMapNode> map = placeTooMuchWaterOnBordersInternal(config, validInvalid);

			SimpleMapGenerator.fillMissingMapNodesRandomly(map);
			placeCastle(map, ECastleMapConfig.CastleOnGrass);
			return map;
		};
		return generate(mapGen, validInvalid == EWaterBorderMapConfig.ValidInvalidBorder.valid ? null : WaterBorderRoule.class);
	}

	/**
	 * Places water on random positions of the configured border until a random
	 * amount out of the config's range is reached. The remaining nodes are
	 * left for the caller to fill.
	 *
	 * @param config to place the water only on allowed valid/invalid positions on the border
	 * @param validInvalid if the method should generate too much water on the border, or a valid amout on the borders
	 * @return a map where too much water is placed on the border
	 */
	private static List<HalfMapNode> placeTooMuchWaterOnBordersInternal(EWaterBorderMapConfig config,
			EWaterBorderMapConfig.ValidInvalidBorder validInvalid) {
		List<HalfMapNode> fixedNodes = new ArrayList<>();
		FromTo setWaterOnBorderConfig = config.range(validInvalid);
		int count = 0;
		// If the border has fewer cells than maxCount, the loop ends with fewer water nodes. Top
		// has 8 cells and an invalid range of 4..7.
		int maxCount = setWaterOnBorderConfig.randomInRage();

		List<Point> coordinates = SimpleMapGenerator.getRandomValidPointList();
		Collections.shuffle(coordinates);
		for (Point eachPoint : coordinates) {
			if (count == maxCount) break;
			// A point counts only if it lies in both the x and the y range of the border.
			if (config.forX().anyMatch(i -> i ==eachPoint.getX()) && config.forY().anyMatch(i -> i == eachPoint.getY())) {
				count++;
				fixedNodes.add(new HalfMapNode(eachPoint.getX(), eachPoint.getY(), false, ETerrain.Water));
			}
		}

		return fixedNodes;
	}

	@SafeVarargs
	private static <MR extends IMapRule> List<HalfMapNode> generate(Supplier<List<HalfMapNode>> mapGen,
			Class<MR>... rulesWhichShouldBeViolated) {
		// Retries without limit until verification passes. Any exception counts as a mismatch, so
		// a generator that can never satisfy the expected rules never returns.
		MapRuleVerifier verifer = MapRuleVerifier.of();
		List<HalfMapNode> mapNodes;
		while (true) {
			mapNodes = mapGen.get();
			try {
				verifer.verifyBusinessRule(mapNodes, rulesWhichShouldBeViolated);
				return mapNodes;
			} catch (Exception e) {
				// map did not match the expected rules, try again
			}
		}
	}

	public static List<HalfMapNode> placeInsufficientFieldTypeAmount(ETerrain terrain) {
		Supplier<List<HalfMapNode>> mapGen = () -> {
			List<HalfMapNode> map = placeInsufficientFieldTypeAmountInternal(terrain);
			placeCastle(map, ECastleMapConfig.CastleOnGrass);
			return map;
		};

		// Always expects EnoughFieldTypesRule to be violated, with every other rule passing.
		return generate(mapGen, EnoughFieldTypesRule.class);
	}

	private static List<HalfMapNode> placeInsufficientFieldTypeAmountInternal(ETerrain terrain) {
		List<HalfMapNode> fixedNodes = new ArrayList<>();
		int water = MapConfig.MIN_AMOUNT_WATER;
		int grass = MapConfig.MIN_AMOUNT_GRASS;
		int mountain = MapConfig.MIN_AMOUNT_MOUNTAIN;


		// Lowers the chosen terrain to one below its minimum and splits the remaining nodes so the
		// three counts total 32. For Grass: grass=14, mountain is drawn from 3..14, and water is
		// the rest, e.g. mountain=5 gives water=13.
		switch (terrain) {
			case Grass:
				grass--;
				mountain = RandomHelper.randomInt(mountain, MapConfig.HALFMAP_NODE_COUNT - grass - water);
				water = MapConfig.HALFMAP_NODE_COUNT - grass - mountain;
				break;
			case Mountain:
				mountain--;
				grass = RandomHelper.randomInt(grass, MapConfig.HALFMAP_NODE_COUNT - mountain - water);
				water = MapConfig.HALFMAP_NODE_COUNT - grass - mountain;
				break;
			case Water:
				water--;
				grass = RandomHelper.randomInt(grass, MapConfig.HALFMAP_NODE_COUNT - mountain - water);
				mountain = MapConfig.HALFMAP_NODE_COUNT - grass - water;
				break;
			default:
				break;
		}

		List<Point> coordinates = SimpleMapGenerator.getRandomValidPointList();
		// Points are shuffled, so the water, then grass, then mountain order still lands the
		// terrains at random positions.
		for (Point eachPoint : coordinates) {
			ETerrain newNodeTerrain = null;
			if (water > 0) {
				newNodeTerrain = ETerrain.Water;
				water--;
			} else if (grass > 0) {
				newNodeTerrain = ETerrain.Grass;
				grass--;
			} else if (mountain > 0) {
				newNodeTerrain = ETerrain.Mountain;
				mountain--;
			} else {
				// Reached only when the three counts are used up. The cases above prevent that by
				// summing to 32, while the default case leaves 10 nodes for this branch.
				do {
					newNodeTerrain = RandomHelper.randomEnum(ETerrain.class);
				} while (newNodeTerrain == terrain);
			}

			fixedNodes.add(new HalfMapNode(eachPoint.getX(), eachPoint.getY(), false, newNodeTerrain));
		}

		return fixedNodes;
	}

	/**
	 *
	 * @param config island configuration, every template of it results in one map
	 * @return returns a list of maps, one for each island template of the config
	 */
	public static List<List<HalfMapNode>> placeIslands(EIslandMapConfiguration config) {
		List<List<HalfMapNode>> maps = new ArrayList<>();

		for (ETerrain[][] islandTemplate : config.getConfig()) {
			// Shared across retries for this template. Each try removes its start point, so a
			// retry uses a new start, and the list is refilled once it is used up.
			List<Point> coordinates = SimpleMapGenerator.getRandomValidPointList();
			Supplier<List<HalfMapNode>> mapGen = () -> {
				if (coordinates.isEmpty()) coordinates.addAll(SimpleMapGenerator.getRandomValidPointList());
				List<HalfMapNode> map = placeIsland(islandTemplate, coordinates);

				SimpleMapGenerator.fillMissingMapNodesRandomly(map);
				placeCastle(map, ECastleMapConfig.CastleOnGrass);
				return map;
			};

			// NoIsland expects every rule to pass; the other configurations expect only
			// NoIslandRule to fail.
			maps.add(generate(mapGen, config.doesNotViolateRule() ?	null :
					NoIslandRule.class));
		}

		return maps;
	}

	/**
	 * Places the template starting at a random start coordinate, which is
	 * removed from the given start coordinates
	 */
	private static List<HalfMapNode> placeIsland(ETerrain[][] islandTemplate,
			List<Point> templateStartCoordinates) {
		List<HalfMapNode> fixedNodes = new ArrayList<>();
		// The template is laid out from this start, with columns following right() and rows
		// following down().
		Point columnCord = RandomHelper.getRandomEntry(templateStartCoordinates).get().getEntry();
		templateStartCoordinates.remove(columnCord);

		for (int row = 0; row < islandTemplate.length; row++) {
			Point rowCord = columnCord;

			// Uses the width of row 0, so templates must be rectangular.
			for (int clolum = 0; clolum < islandTemplate[0].length; clolum++) {
				ETerrain toPlace = islandTemplate[row][clolum];
				if (toPlace != null) fixedNodes.add(new HalfMapNode(rowCord.getX(), rowCord.getY(), false, toPlace));

				rowCord = rowCord.right();
			}
			columnCord = columnCord.down();
		}

		return fixedNodes;
	}

	/**
	 * Generates a map with castles placed as defined by the given configuration
	 *
	 * @param config -> which castle configuration should be included in this map
	 * @return a valid map, or a valid map, but which the config to place Castles was violated (to test rules)
	 */
	public static List<HalfMapNode> placeCastle(ECastleMapConfig config) {
		Supplier<List<HalfMapNode>> mapGen = () -> {
			List<HalfMapNode> nodesToSetCastlesOn = new ArrayList<>();
			SimpleMapGenerator.fillMissingMapNodesRandomly(nodesToSetCastlesOn);
			placeCastle(nodesToSetCastlesOn, config);
			return nodesToSetCastlesOn;
		};
		// Only CastleOnGrass must pass every rule; every other configuration expects CastleRule to
		// fail.
		return generate(mapGen, config.doesNotViolateRule() ? null : CastleRule.class);
	}

	/**
	 * @see placeCastle(ECastleMapConfig)
	 */
	private static void placeCastle(List<HalfMapNode> nodesToSetCastlesOn, ECastleMapConfig config) {
		Function<HalfMapNode,HalfMapNode> setFortOnNode = node -> new HalfMapNode(node.getX(), node.getY(), true, node.getTerrain());
		Function<HalfMapNode,HalfMapNode> removeFortFromNode = node -> new HalfMapNode(node.getX(), node.getY(), false, node.getTerrain());
		// remove all existing forts first
		for (int i = 0; i < nodesToSetCastlesOn.size(); i++) nodesToSetCastlesOn.set(i, removeFortFromNode.apply(nodesToSetCastlesOn.get(i)));
		// Redraws until a node has the wanted terrain and no fort yet, so two castles never share
		// a node. This loops forever if no such node exists, e.g. CastleOnWater on a map without
		// water.
		for (ETerrain eachTerrain : config.getTerrainsToPlaceCastlesOn()) {
			int index;
			HalfMapNode node;
			do {
				RandomListEntry<HalfMapNode> randomElement = RandomHelper.getRandomEntry(nodesToSetCastlesOn).get();

				index = randomElement.getIndex();
				node = randomElement.getEntry();
			} while(node.getTerrain() != eachTerrain || node.isFortPresent());
			nodesToSetCastlesOn.set(index, setFortOnNode.apply(node));
		}
	}
}
