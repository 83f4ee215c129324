/*
 * Supplies the NoIslands rule check with its test maps, built from island configurations: maps the
 * server should accept and maps it should reject.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapconfig.EIslandMapConfiguration;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class NoIslandRuleCheck extends AMapBusinessRuleCheck {

    public NoIslandRuleCheck(ServerAccess server) {
        super(server, ERule_FineCheck.NoIslands);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps() {
        // One simple valid map, plus every map placeIslands produces for each configuration that
        // does not violate the rule. A configuration can add several maps.
        var maps = new ArrayList<List<HalfMapNode>>();

        maps.add(SimpleMapGenerator.generateValidMap());
        for (var validConfig : EIslandMapConfiguration.doNotViolateRule()) {
            maps.addAll(ComplexMapGenerator.placeIslands(validConfig));
        }

        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps() {
        var maps = new ArrayList<List<HalfMapNode>>();

        for (var invalidConfig : EIslandMapConfiguration.doViolateRule()) {
            maps.addAll(ComplexMapGenerator.placeIslands(invalidConfig));
        }

        return maps;
    }
}
