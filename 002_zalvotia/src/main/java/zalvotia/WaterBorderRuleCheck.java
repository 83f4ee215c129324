/*
 * Supplies the water border rule check with maps to send, built for each water border
 * configuration. It gives one simple valid map plus maps with valid borders, and maps with invalid
 * borders that the server should reject.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapconfig.EWaterBorderMapConfig;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class WaterBorderRuleCheck extends AMapBusinessRuleCheck {

    public WaterBorderRuleCheck(ServerAccess server) {
	super(server, ERule_FineCheck.AmountOfWaterOnEdges);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps() {
	var maps = new ArrayList<List<HalfMapNode>>();

	maps.add(SimpleMapGenerator.generateValidMap());

	// Three maps are added for every configuration value, so with N values this list holds 1 + 3N
	// maps. Each map comes from a separate generator call.
	for (var validConfig : EWaterBorderMapConfig.values()) {
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(validConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.valid));
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(validConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.valid));
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(validConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.valid));
	}

	return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps() {
	var maps = new ArrayList<List<HalfMapNode>>();

	// Mirrors the valid list without the simple map, giving 3N maps, all built with the invalid
	// border setting.
	for (var invalidConfig : EWaterBorderMapConfig.values()) {
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(invalidConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.invalid));
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(invalidConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.invalid));
	    maps.add(ComplexMapGenerator.placeTooMuchWaterOnBorders(invalidConfig,
		    EWaterBorderMapConfig.ValidInvalidBorder.invalid));
	}

	return maps;
    }
}
