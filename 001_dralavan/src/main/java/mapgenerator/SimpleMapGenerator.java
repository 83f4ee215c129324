/*
 * Builds 8 by 4 half maps. generateValidMap starts from all grass, turns 4 random cells into water
 * and then 3 remaining grass cells into mountains, giving 25 grass, and sets a fort on one grass
 * node; generateInvalidMap skips the mountains. fillMissingMapNodesRandomly completes a partial
 * node list, weighting each terrain by how far it is below its minimum.
 */
package mapgenerator;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import Random.RandomHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import mapconfig.MapConfig;

import mapdata.Point;

public class SimpleMapGenerator {

	/**
	 * Returns all 32 coordinates in random order as a new list on each call, so callers may remove
	 * from it.
	 */
	public static List<Point> getRandomValidPointList() {
		List<Point> result = new ArrayList<>();
		for (int x = 0; x <= MapConfig.MAX_HALFMAP_X; x++)
			for (int y = 0; y <= MapConfig.MAX_HALFMAP_Y; y++)
				result.add(new Point(x, y));
		Collections.shuffle(result);

		return result;
	}

	/**
	 * Clamped at 0 so a terrain above its minimum adds no weight; 6 water against a minimum of 4
	 * gives 0, not -2.
	 */
	private static long missingAmount(List<HalfMapNode> map, ETerrain relevantTerrain, int expectedAmount) {
		return Math.max(0, expectedAmount - map.stream().filter(x -> x.getTerrain() == relevantTerrain).count());
	}

	public static void fillMissingMapNodesRandomly(List<HalfMapNode> map) {
		List<Point> points = getRandomValidPointList();
		points = points.stream().filter(candidate -> !map.stream().map(Point::new)
				.anyMatch(mapped -> Objects.equals(candidate, mapped))).collect(Collectors.toList());

		for (Point eachPoint : points) {
			// Recomputed for every point because the map grows. On an empty map the weights are 4,
			// 15 and 3 out of 22, so a draw up to about 0.18 gives water, up to about 0.86 grass,
			// and above that mountain.
			long missingAmountOfWater = missingAmount(map, ETerrain.Water, MapConfig.MIN_AMOUNT_WATER);
			long missingAmountOfGrass = missingAmount(map, ETerrain.Grass, MapConfig.MIN_AMOUNT_GRASS);
			long missingAmountOfMountains = missingAmount(map, ETerrain.Mountain, MapConfig.MIN_AMOUNT_MOUNTAIN);

			// Once all three minimums are met, sum is 0, both ratios are NaN, no comparison holds
			// and every further point becomes Mountain.
			long sum = missingAmountOfGrass + missingAmountOfWater + missingAmountOfMountains;
			double propWater = ((double)missingAmountOfWater) / sum;
			double propGrass = propWater + ((double)missingAmountOfGrass) / sum;

			int x = eachPoint.getX();
			int y = eachPoint.getY();

			ETerrain terrain = null;
			double nextRandomVal = RandomHelper.getRandom().nextDouble();
			if (nextRandomVal <= propWater) {
				terrain = ETerrain.Water;
			} else if (nextRandomVal <= propGrass) {
				terrain = ETerrain.Grass;
			} else {
				terrain = ETerrain.Mountain;
			}

			map.add(new HalfMapNode(x, y, false, terrain));
		}
	}

	public static List<HalfMapNode> generateValidMap() {
		Map<Point, ETerrain> terrain = initMapAllGrass();
		setWater(terrain);
		setMountains(terrain);

		return convertMapToNetworkObjectsAndSetCastle(terrain);
	}

	public static List<HalfMapNode> generateInvalidMap() {
		Map<Point, ETerrain> terrain = initMapAllGrass();
		setWater(terrain);
		// mountains are left out, so the map contains none
		return convertMapToNetworkObjectsAndSetCastle(terrain);
	}

	private static List<HalfMapNode> convertMapToNetworkObjectsAndSetCastle(Map<Point, ETerrain> terrain) {
		List<HalfMapNode> result = new ArrayList<>();
		boolean castleSet = false;

		for (Map.Entry<Point, ETerrain> eachTerrain : terrain.entrySet()) {
			Point p = eachTerrain.getKey();
			ETerrain t = eachTerrain.getValue();

			boolean setCastel = false;
			// The fort goes on the first grass entry in HashMap iteration order, and a map without
			// grass gets no fort.
			if (!castleSet && t == ETerrain.Grass) {
				setCastel = true;
				castleSet = true;
			}

			result.add(new HalfMapNode(p.getX(), p.getY(), setCastel, t));
		}
		return result;
	}

	private static Map<Point, ETerrain> initMapAllGrass() {
		Map<Point, ETerrain> terrain = new HashMap<>();

		for (int x = 0; x <= MapConfig.MAX_HALFMAP_X; x++) {
			for (int y = 0; y <= MapConfig.MAX_HALFMAP_Y; y++) {
				terrain.put(new Point(x, y), ETerrain.Grass);
			}
		}

		return terrain;
	}

	private static void setMountains(Map<Point, ETerrain> terrains) {
		Set<Point> pointsCovered = new HashSet<>();

		// Counts distinct converted cells. Non-grass draws are skipped, so mountains never replace
		// the water set earlier, and the loop ends after 3 new mountains.
		while (pointsCovered.size() != MapConfig.MIN_AMOUNT_MOUNTAIN) {

			int randomX = RandomHelper.randomInt(0, MapConfig.MAX_HALFMAP_X);
			int randomY = RandomHelper.randomInt(0, MapConfig.MAX_HALFMAP_Y);

			Point point = new Point(randomX, randomY);
			ETerrain terrain = terrains.get(point);

			if (terrain != ETerrain.Grass) continue;

			terrains.put(point, ETerrain.Mountain);
			pointsCovered.add(point);
		}
	}

	private static void setWater(Map<Point, ETerrain> terrains) {
		Set<Point> pointsCovered = new HashSet<>();
		while (pointsCovered.size() != MapConfig.MIN_AMOUNT_WATER) {

			// Drawn with lower bound 1 and upper bounds MAX - 1, unlike setMountains, which draws
			// from 0 to MAX.
			int randomX = RandomHelper.randomInt(1, MapConfig.MAX_HALFMAP_X - 1);
			int randomY = RandomHelper.randomInt(1, MapConfig.MAX_HALFMAP_Y - 1);

			Point point = new Point(randomX, randomY);
			ETerrain terrain = terrains.get(point);

			if (terrain != ETerrain.Grass) continue;

			terrains.put(point, ETerrain.Water);
			pointsCovered.add(point);
		}
	}
}
