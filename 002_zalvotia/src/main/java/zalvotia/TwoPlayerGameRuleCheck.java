/*
 * Checks that the server lets exactly two players register for a new game. The good case registers
 * two players and the bad case tries a third. Each run the server handled wrongly is added to one
 * list, and the rule counts as violated once that list holds any entry.
 */
package zalvotia;

import data.GameID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ServerAccess;

public class TwoPlayerGameRuleCheck extends ABusinessRuleCheck {
    private final ServerAccess server;

    /**
     * Grows over every run of both cases and is not cleared here, so entries from earlier runs
     * stay counted.
     */
    private final List<RuleTestResult> testRunsIncorrectlyHandledByServer = new ArrayList<>();

    public TwoPlayerGameRuleCheck(ServerAccess server) {
	super(ERule_FineCheck.TwoPlayerGame);
	this.server = server;
    }

    @Override
    public List<RuleTestResult> getTestRunsIncorrectlyHandledByServer() {
	return Collections.unmodifiableList(testRunsIncorrectlyHandledByServer);
    }

    @Override
    public boolean wasAnyRuleCheckViolated() {
	return !testRunsIncorrectlyHandledByServer.isEmpty();
    }

    @Override
    protected void checkGoodCaseConcrete() {
	// An exception during game creation or either registration is recorded as a wrongly handled
	// run, because this data should be accepted.
	Exception observedError = null;
	try {
	    var gameID = server.createNewGame();
	    server.registerPlayer(gameID);
	    server.registerPlayer(gameID);
	} catch (Exception e) {
	    observedError = e;
	}
	if (observedError != null) {
	    testRunsIncorrectlyHandledByServer
		    .add(new RuleTestResult(observedError, EExpectedRuleTestVerdict.ShouldNotFail));
	}
    }

    @Override
    protected void checkBadCaseConcrete() {
	// The third registration is expected to throw. If nothing throws, the run is recorded with a
	// made-up exception, because no server error exists to store. An error before the third
	// registration is recorded as it is.
	Exception observedError = null;
	boolean registeredTwoPlayers = false;
	try {
	    var gameID = server.createNewGame();
	    server.registerPlayer(gameID);
	    server.registerPlayer(gameID);
	    registeredTwoPlayers = true;
	    server.registerPlayer(gameID);
	} catch (Exception e) {
	    observedError = e;
	}
	// When the third registration throws, registeredTwoPlayers is true and nothing is recorded,
	// which is the expected outcome.
	if (observedError == null) {
	    testRunsIncorrectlyHandledByServer.add(
		    new RuleTestResult(new Exception("Could register three players without errors"), EExpectedRuleTestVerdict.ShouldFail));
	} else if (!registeredTwoPlayers) {
	    testRunsIncorrectlyHandledByServer.add(new RuleTestResult(observedError, EExpectedRuleTestVerdict.ShouldFail));
	}
    }
}
