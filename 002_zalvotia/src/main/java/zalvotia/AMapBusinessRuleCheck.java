package zalvotia;

import MessagesBase.HalfMapNode;

import data.GameID;
import data.PlayerID;
import data.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import mapgenerator.SimpleMapGenerator;

import network.ServerAccess;

import verify.VerifyHelper;

/**
 * Each map is tested in a fresh game with two registered players. Only runs the server handled
 * against expectation are recorded.
 */
public abstract class AMapBusinessRuleCheck extends ABusinessRuleCheck<MapRuleTestResult>
{
    private final ServerAccess server;
    private final List<MapRuleTestResult> testRunsIncorrectlyHandledByServer = new ArrayList<>();

    @Override
    public List<MapRuleTestResult> getTestRunsIncorrectlyHandledByServer()
    {
        // Callers get a read-only view. The list is never cleared, so repeated executeRule calls
        // add to it.
        return Collections.unmodifiableList(testRunsIncorrectlyHandledByServer);
    }

    @Override
    public boolean wasAnyRuleCheckViolated()
    {
        return !testRunsIncorrectlyHandledByServer.isEmpty();
    }

    public AMapBusinessRuleCheck(ServerAccess server, ERule_FineCheck type)
    {
        super(type);
        this.server = server;
    }

    @Override
    protected void checkGoodCaseConcrete()
    {
        List<List<HalfMapNode>> validMaps = getValidMaps();

        for (var eachValidMap : validMaps)
        {
            executeIndependetMapHandlingTestRun(eachValidMap,
                    EExpectedRuleTestVerdict.ShouldNotFail);
        }
    }

    @Override
    protected void checkBadCaseConcrete()
    {
        List<List<HalfMapNode>> invalidMaps = generateInvalidMaps();

        for (var eachInvalidMap : invalidMaps)
        {
            executeIndependetMapHandlingTestRun(eachInvalidMap,
                    EExpectedRuleTestVerdict.ShouldFail);
        }
    }

    protected abstract List<List<HalfMapNode>> generateInvalidMaps();

    /**
     * Any exception not caught in sendTestMap is recorded with the given verdict. This includes
     * failures in game creation, registration or the state probe.
     */
    private void executeIndependetMapHandlingTestRun(List<HalfMapNode> mapNodes,
                                                     EExpectedRuleTestVerdict verdict)
    {
        try
        {
            GameID gameID = server.createNewGame();

            PlayerID playerIDOne = server.registerPlayer(gameID);
            PlayerID playerIDTwo = server.registerPlayer(gameID);
            Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
            boolean retryWithoutState = false;
            // There are two passes. The first sends only to a player the state allows to send. The
            // second sends regardless of state.
            int amountOfTries = 2;

            do
            {
                // The stack is rebuilt on each pass, so both maps are available again when no
                // player was allowed.
                Stack<MapRuleTestRun> mapsToExchange = new Stack<>();
                // The order is shuffled afterwards, so it is random which player gets the test map
                // and which gets the valid filler map.
                mapsToExchange.addAll(Arrays.asList(

                        MapRuleTestRun.of(mapNodes, verdict),
                        MapRuleTestRun.of(SimpleMapGenerator.generateValidMap(),
                                EExpectedRuleTestVerdict.ShouldNotFail)));

                //sending valid map should not fail. Sometimes, players might not be able to send maps
                // if the state does not correctly indicate that they can send maps.
                // Hence, we can try if we at least run into an exception if we try to send to the wrong player
                // to still analyse business rule violations.

                Collections.shuffle(mapsToExchange);
                amountOfTries--;

                /*
                Implementation is not ideal, as it send the map to the first player that works
                to later on send another valid map to to other player but keeps both business rules cases.
                 */
                for (PlayerID eachPlayer : playerTuple.getTuple())
                {
                    // On the retry pass the state probe is skipped, so the first player in the
                    // tuple is always used.
                    if (retryWithoutState || VerifyHelper.tryIfPlayerCanSendMap(server, gameID,
                            eachPlayer)) // only handle the one we allowed to
                    {
                        boolean shouldTestBeStopped = sendTestMap(gameID, eachPlayer,
                                mapsToExchange.pop());

                        // The second map is sent only if the first map popped was expected to
                        // succeed. If it was the filler, the test map still goes to the other
                        // player.
                        if (!shouldTestBeStopped)//only actually continue in case of valid map that should
                            // not fail, so that order is correctly given
                        {
                            sendTestMap(gameID, playerTuple.getOther(eachPlayer),
                                    mapsToExchange.pop());
                        }
                        // Returns after the first usable player. The second pass runs only when
                        // neither player was allowed in the first.
                        return;
                    }
                }
                retryWithoutState = true;

            } while(amountOfTries > 0);
        }
        catch (Exception e)
        {
            testRunsIncorrectlyHandledByServer.add(new MapRuleTestResult(e, verdict));
        }
    }

    /**
     * Records a failure when a ShouldNotFail map is rejected or a ShouldFail map is accepted.
     * Returns true for every ShouldFail map, whatever the outcome.
     */
    protected boolean sendTestMap(GameID gameID, PlayerID player, MapRuleTestRun data)
            throws Exception
    {
        Exception observedException = null;
        try
        {
            this.server.sendHalfMap(gameID, player, data.getMapNodes());
        }
        catch (Exception e)
        {
            if(data.getVerdict() == EExpectedRuleTestVerdict.ShouldNotFail)
            {
                testRunsIncorrectlyHandledByServer.add(new MapRuleTestResult(data, e));
            }
            // The exception is kept rather than rethrown, so the verdict check below decides what
            // is recorded.
            observedException = e;
        }

        if(observedException == null && data.getVerdict() == EExpectedRuleTestVerdict.ShouldFail)
        {
            testRunsIncorrectlyHandledByServer.add(new MapRuleTestResult(
                    data,
                    new Exception("Rule Test should have failed but did not (the response envelope replied back when recieving " +
                            "a map should indicate an error but did not). Hence, a business rule violation was not detected.")));
        }

        return data.getVerdict() == EExpectedRuleTestVerdict.ShouldFail;
    }

    protected abstract List<List<HalfMapNode>> getValidMaps();


}
