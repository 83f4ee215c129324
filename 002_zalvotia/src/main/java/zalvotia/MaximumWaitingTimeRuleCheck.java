/*
 * Tests the maximum time allowed between client actions by reusing the half-map test runs with
 * only valid maps. The good-case map is sent at once. The bad-case map is also valid, but it is
 * sent only after a 4.5 second pause, and the server must then reject it.
 */
package zalvotia;

import MessagesBase.HalfMapNode;

import data.GameID;
import data.PlayerID;

import java.util.ArrayList;
import java.util.List;

import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

public class MaximumWaitingTimeRuleCheck extends AMapBusinessRuleCheck
{
    /**
     * 4500 ms, which is 4.5 seconds.
     */
    private final int DELAY_OF_MAP_SEND_MSEC = 4500;

    public MaximumWaitingTimeRuleCheck(ServerAccess server)
    {
        super(server, ERule_FineCheck.MaximumWaitingTimeBetweenActions);
    }

    @Override
    protected List<List<HalfMapNode>> getValidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        maps.add(SimpleMapGenerator.generateValidMap());
        return maps;
    }

    @Override
    protected List<List<HalfMapNode>> generateInvalidMaps()
    {
        List<List<HalfMapNode>> maps = new ArrayList<>();
        maps.add(SimpleMapGenerator.generateValidMap());
        return maps;
    }

    @Override
    protected boolean sendTestMap(GameID gameID, PlayerID player, MapRuleTestRun data) throws Exception
    {
        // delay the map that should be rejected for taking too long
        if (data.getVerdict() == EExpectedRuleTestVerdict.ShouldFail)
        {
            // Both maps of a run pass through this override. Only the should-fail map sleeps; the
            // generated helper map for the other player is marked ShouldNotFail and is sent
            // without delay.
            Thread.sleep(DELAY_OF_MAP_SEND_MSEC);
        }
        return super.sendTestMap(gameID, player, data);
    }
}
