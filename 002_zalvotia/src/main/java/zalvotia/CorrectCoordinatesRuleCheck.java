/*
 * Supplies maps for the coordinate coverage rule to the shared half-map test runs: three generated
 * valid maps, and three maps from placeDuplicateCoordinates.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class CorrectCoordinatesRuleCheck extends AMapBusinessRuleCheck
{
    public CorrectCoordinatesRuleCheck(ServerAccess server)
    {
        super(server, ERule_FineCheck.AllMapPosisionsCovered);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        // Three separate calls give three independent good-case runs, each in its own game.
        maps.add(SimpleMapGenerator.generateValidMap());
        maps.add(SimpleMapGenerator.generateValidMap());
        maps.add(SimpleMapGenerator.generateValidMap());

        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        // Each of these must be rejected; a map the server accepts is recorded as a violation by
        // sendTestMap.
        maps.add(ComplexMapGenerator.placeDuplicateCoordinates());
        maps.add(ComplexMapGenerator.placeDuplicateCoordinates());
        maps.add(ComplexMapGenerator.placeDuplicateCoordinates());

        return maps;
    }
}
