/*
 * Supplies maps for the minimum terrain count rule to the shared half-map test runs. The good
 * cases are three generated valid maps; the bad cases are one map per terrain value, built with
 * too few fields of that terrain.
 */
package zalvotia;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class EnoughFieldTypeRuleCheck extends AMapBusinessRuleCheck
{

    public EnoughFieldTypeRuleCheck(ServerAccess server)
    {
        super(server, ERule_FineCheck.CorrectNumberWaterGrassMountain);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        maps.add(SimpleMapGenerator.generateValidMap());
        maps.add(SimpleMapGenerator.generateValidMap());
        maps.add(SimpleMapGenerator.generateValidMap());

        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        // Iterating ETerrain.values() means each terrain constant produces exactly one bad-case
        // run.
        for (var eachTerrain : ETerrain.values())
        {
            maps.add(ComplexMapGenerator.placeInsufficientFieldTypeAmount(eachTerrain));
        }
        return maps;
    }
}
