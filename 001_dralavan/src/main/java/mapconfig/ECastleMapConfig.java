/*
 * Lists castle layouts for generated maps: each constant holds the terrain of every castle to
 * place, one entry per castle, and ZeroCastles holds none. Only CastleOnGrass counts as keeping
 * the castle rule, and the two static helpers split the constants into that one and the rest.
 */
package mapconfig;

import Arrays.ArrayHelper;

import MessagesBase.ETerrain;

public enum ECastleMapConfig {
	ZeroCastles, CastleOnGrass(ETerrain.Grass), CastleOnMontain(ETerrain.Mountain), CastleOnWater(ETerrain.Water),
	TwoCastlesOnGrass(ETerrain.Grass, ETerrain.Grass), TwoCastlesOnGrassAndMountain(ETerrain.Grass, ETerrain.Mountain), TwoCastlesOnGrassAndWater(ETerrain.Grass, ETerrain.Water);

	private final ETerrain[] terrainsToPlaceCastlesOn;

	private ECastleMapConfig(ETerrain... terrains) {
		this.terrainsToPlaceCastlesOn = terrains;
	}

	public boolean doesNotViolateRule() {
		return this == CastleOnGrass;
	}

	public static ECastleMapConfig[] doNotViolateRule() {
		return ArrayHelper.toArray(new ECastleMapConfig[] {CastleOnGrass});
	}

	public static ECastleMapConfig[] doViolateRule() {
		return ArrayHelper.remove(values(), CastleOnGrass);
	}

	public ETerrain[] getTerrainsToPlaceCastlesOn() {
		return terrainsToPlaceCastlesOn;
	}
}
