/*
 * Supplies maps for the half-map size rule to the shared half-map test runs. The good cases are
 * one simple generated map plus one map per rule-keeping node-count config; the bad cases are one
 * map per rule-breaking config.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapconfig.EMapNodeCount;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class MapNodeCountRuleCheck extends AMapBusinessRuleCheck
{
    public MapNodeCountRuleCheck(ServerAccess server)
    {
        super(server, ERule_FineCheck.HalfMapSizeIs4By8);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        maps.add(SimpleMapGenerator.generateValidMap());
        for (var validConfig : EMapNodeCount.doNotViolateRule())
        {
            // The same generator builds both lists; only the set of configs passed in separates
            // valid sizes from invalid ones.
            maps.add(ComplexMapGenerator.insufficientNodeAmount(validConfig));
        }
        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        for (var invalidConfig : EMapNodeCount.doViolateRule())
        {
            maps.add(ComplexMapGenerator.insufficientNodeAmount(invalidConfig));
        }
        return maps;
    }
}
