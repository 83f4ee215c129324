/*
 * Island templates for generated maps: each constant holds one or more 2D terrain grids, where a
 * non-null cell becomes a water node and a null cell is left for the random filler. Corner, Border
 * and Inbetween add copies of their base grid produced by ArrayHelper.rotate, and each template
 * yields its own map. Only NoIsland counts as keeping the no-island rule.
 */
package mapconfig;

import Arrays.ArrayHelper;

import MessagesBase.ETerrain;

import java.util.stream.Stream;

public enum EIslandMapConfiguration {
	NoIsland(BaseConfig.none), Row(BaseConfig.row), Column(BaseConfig.column), Corner(BaseConfig.cornerBase, ArrayHelper.rotate(BaseConfig.cornerBase, ETerrain.class), ArrayHelper.rotate(BaseConfig.cornerBase, ETerrain.class, 2), ArrayHelper.rotate(BaseConfig.cornerBase, ETerrain.class, 3)), Border(BaseConfig.borderBase, ArrayHelper.rotate(BaseConfig.borderBase, ETerrain.class, 2)), Inbetween(BaseConfig.inbetweenBaseLarge, ArrayHelper.rotate(BaseConfig.inbetweenBaseLarge, ETerrain.class, 2), BaseConfig.inbetweenBaseSmall);

	public static class BaseConfig {
		/**
		 * A single empty row, so placing this template adds no node at all.
		 */
		public static final ETerrain[][] none = new ETerrain[][] {new ETerrain[] {}};
		public static final ETerrain[][] cornerBase = { {null, ETerrain.Water}, {ETerrain.Water, null}};

		public static final ETerrain[][] borderBase = { {ETerrain.Water, null, ETerrain.Water}, {null, ETerrain.Water, null}};

		public static final ETerrain[][] inbetweenBaseLarge = { {null, ETerrain.Water, ETerrain.Water, null}, {ETerrain.Water, null, null, ETerrain.Water}, {null, ETerrain.Water, ETerrain.Water, null}};
		public static final ETerrain[][] inbetweenBaseSmall = { {null, ETerrain.Water, null}, {ETerrain.Water, null, ETerrain.Water}, {null, ETerrain.Water, null}};

		/**
		 * Starts as one empty row. The static block below replaces that row before any enum
		 * constant reads it, because referencing BaseConfig runs all of its initializers first, so
		 * Row stores the filled array.
		 */
		public static final ETerrain[][] row = { {}};
		static {
			// One row of 8 water cells, the full half-map width.
			row[0] = Stream.generate(() -> ETerrain.Water).limit(MapConfig.MAX_HALFMAP_X + 1).toArray(size ->  new ETerrain[size]);
		}

		public static ETerrain[][] column = { {}, {}, {}, {}};
		static {
			// Replaces the initial value with 4 rows of one water cell each, the full half-map
			// height.
			column = Stream.generate(() -> ETerrain.Water).limit(MapConfig.MAX_HALFMAP_Y + 1).map(i -> new ETerrain[] {i}).toArray(size ->  new ETerrain[size][0]);
		}
	}


	private final ETerrain[][][] config;

	private EIslandMapConfiguration(ETerrain[][]... template) {
		this.config = template;
	}

	public ETerrain[][][] getConfig() {
		return config;
	}

	public boolean doesNotViolateRule() {
		return this == NoIsland;
	}

	public static EIslandMapConfiguration[] doNotViolateRule() {
		return ArrayHelper.toArray(new EIslandMapConfiguration[] {NoIsland});
	}

	public static EIslandMapConfiguration[] doViolateRule() {
		return ArrayHelper.remove(values(), NoIsland);
	}
}
