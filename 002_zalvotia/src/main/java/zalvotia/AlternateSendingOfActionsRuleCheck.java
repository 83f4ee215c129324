/*
 * Checks that the server enforces turn order when half maps are sent. Each run builds a fresh game
 * with two registered players and asks VerifyHelper which player may send. It then sends valid
 * half maps in the allowed order for the good case, or with the other player first for the bad
 * case. The outcome flags and any caught exception decide whether the run is stored as a
 * violation. executeRule runs three good-case runs and then three bad-case runs.
 */
package zalvotia;

import Objects.NullHelper;

import data.GameID;
import data.PlayerID;
import data.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ServerAccess;

import verify.VerifyHelper;

public class AlternateSendingOfActionsRuleCheck extends ABusinessRuleCheck<RuleTestResult>
{
    private final ServerAccess server;
    /**
     * Collects violating runs from all six runs. Nothing here removes entries, so the list only
     * grows.
     */
    private final List<RuleTestResult> testRunsIncorrectlyHandledByServer = new ArrayList<>();

    public AlternateSendingOfActionsRuleCheck(ServerAccess server)
    {
        super(ERule_FineCheck.AlternateSendingOfActions);
        this.server = server;
    }

    @Override
    public List<RuleTestResult> getTestRunsIncorrectlyHandledByServer()
    {
        return Collections.unmodifiableList(testRunsIncorrectlyHandledByServer);
    }

    @Override
    public boolean wasAnyRuleCheckViolated()
    {
        return !testRunsIncorrectlyHandledByServer.isEmpty();
    }

    @Override
    protected void checkGoodCaseConcrete()
    {
        //expectation is that none of them should fail
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldNotFail);
        // The repetitions are independent, because every run creates its own game and players.
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldNotFail);
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldNotFail);
    }

    private void checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict verdict)
    {
        Exception observedError = null;
        // Becomes true once both sends that follow a permitted player have returned without
        // throwing; a later exception does not reset it.
        boolean wasAbleToSendMaps = false;
        // Becomes true as soon as any player is reported as allowed to send, even if the sends
        // that follow then throw.
        boolean gotToTheMapSendingPart = false;

        try
        {
            GameID gameID = this.server.createNewGame();

            //2. register 2 players
            PlayerID playerIDOne = this.server.registerPlayer(gameID);
            PlayerID playerIDTwo = this.server.registerPlayer(gameID);
            Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);


            //3. try to send maps
            for (PlayerID eachPlayer : playerTuple.getTuple())
            {
                if (VerifyHelper.tryIfPlayerCanSendMap(this.server, gameID, eachPlayer))
                {
                    gotToTheMapSendingPart = true;

                    if (verdict == EExpectedRuleTestVerdict.ShouldFail)
                    {
                        // Bad case: the player not reported as allowed sends first. A server that
                        // enforces turns is expected to throw here, which leaves wasAbleToSendMaps
                        // false.
                        this.server.sendValidHalfMap(gameID, playerTuple.getOther(eachPlayer));
                        this.server.sendValidHalfMap(gameID, eachPlayer);
                    }
                    else
                    {
                        if (verdict == EExpectedRuleTestVerdict.ShouldNotFail)
                        {
                            // Good case: the allowed player sends first and the other player
                            // second, an order a turn-enforcing server should accept.
                            this.server.sendValidHalfMap(gameID, eachPlayer);
                            this.server.sendValidHalfMap(gameID, playerTuple.getOther(eachPlayer));
                        }

                    }
                    wasAbleToSendMaps = true;

                }
            }


        }
        catch (Exception e)
        {
            // Any failure, including during game creation or registration, ends the run; the flags
            // set by that point decide how the run is judged.
            observedError = e;
        }

        // This is recorded for both verdicts, and then the run is not judged again below.
        if(!gotToTheMapSendingPart)
        {
            testRunsIncorrectlyHandledByServer.add(new RuleTestResult(
                    NullHelper.coalesce(observedError,
                            new Exception("Was not even able to start the test" +
                                    " as we were never allowed to send maps by the server")),
                    verdict));
        }

        // The good case is violated when a send threw.
        else if(verdict == EExpectedRuleTestVerdict.ShouldNotFail)
        {
            if(!wasAbleToSendMaps)
            {
                testRunsIncorrectlyHandledByServer.add(new RuleTestResult(
                        NullHelper.coalesce(observedError, new Exception("Was not able to send all the maps even when respecting state (should wait/should act)")),
                        verdict));
            }
        }
        else if(verdict == EExpectedRuleTestVerdict.ShouldFail){
            // Getting here with wasAbleToSendMaps true means the out-of-turn send was accepted.
            // observedError is then null unless a later player's sends threw, in which case the
            // synthetic message is replaced by that exception.
            if(wasAbleToSendMaps)
            {
                testRunsIncorrectlyHandledByServer.add(new RuleTestResult(
                        NullHelper.coalesce(observedError, new Exception("Was able to send all the maps when ignoring the state handling (should wait/should act)")),
                        verdict));
            }
        }
    }


    @Override
    protected void checkBadCaseConcrete()
    {
        //expectation is that none of them should succeed
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldFail);
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldFail);
        checkOutAlternateSendingRuleVerification(EExpectedRuleTestVerdict.ShouldFail);
    }
}
