/*
 * Supplies maps for the castle rule to the shared half-map test runs. The valid maps are one
 * simple generated map plus one castle placement per config that keeps the rule. The invalid maps
 * are one placement per config that breaks it, and each map is tested in its own game.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import java.util.ArrayList;
import java.util.List;

import mapconfig.ECastleMapConfig;

import mapgenerator.ComplexMapGenerator;
import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class CastleBusinessRuleCheck extends AMapBusinessRuleCheck
{
    public CastleBusinessRuleCheck(ServerAccess server)
    {
        super(server, ERule_FineCheck.CasteIsDefinedOnceAndOnGrass);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        maps.add(SimpleMapGenerator.generateValidMap());

        for (var validConfig : ECastleMapConfig.doNotViolateRule())
        {
            maps.add(ComplexMapGenerator.placeCastle(validConfig));
        }
        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();

        // No simple map is added here, so the bad case has exactly one run per config that
        // doViolateRule returns.
        for (var invalidConfig : ECastleMapConfig.doViolateRule())
        {
            maps.add(ComplexMapGenerator.placeCastle(invalidConfig));
        }
        return maps;
    }
}
