/*
 * All tests share one StandInGameServer and one ServerAccess, started once before the tests and
 * stopped after them. Each test runs one verifier and compares its rough verdict and its set of
 * fine checks that worked. The new-game, register and send-map groups must pass fully. The state
 * and business-rule groups must partly fail. One test rewrites state replies to show how the
 * map-combination check depends on layout.
 */
package verifynetwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MessagesGameState.FullMap;
import MessagesGameState.FullMapNode;
import MessagesGameState.GameState;

import com.sun.net.httpserver.HttpServer;

import data.GameID;
import data.PlayerID;

import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

import network.ServerAccess;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInGameServer;

import state.EHalfmap_FineCheckState;
import state.ENew_FineCheckState;
import state.ERegister_FineCheckState;
import state.ERoughCheckState;
import state.EState_FineCheckState;

import zalvotia.ERule_FineCheck;
import zalvotia.VerifyBusinessRules;

/**
 * Each group of checks against the stand-in server, which checks no map rules and no time limit.
 */
class VerifyGroupsTest {
    private static HttpServer standIn;
    private static ServerAccess server;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port, and the client is then pointed at the port
        // actually bound.
        standIn = StandInGameServer.start(0);
        server = new ServerAccess(standIn.getAddress().getPort());
    }

    @AfterAll
    static void stopStandIn() {
        standIn.stop(0);
    }

    @Test
    void newGameChecksAllWork() {
        VerificationResult<ENew_FineCheckState> result = new VerifiyGameNew(server).verify();
        assertEquals(ERoughCheckState.Success, result.getRough());
        // getFine holds the fine checks that worked, so a full set goes with a rough Success.
        assertEquals(EnumSet.allOf(ENew_FineCheckState.class), result.getFine());
    }

    @Test
    void registerChecksAllWork() {
        VerificationResult<ERegister_FineCheckState> result = new VerifyPlayerRegister(server).verify();
        assertEquals(ERoughCheckState.Success, result.getRough());
        assertEquals(EnumSet.allOf(ERegister_FineCheckState.class), result.getFine());
    }

    @Test
    void sendMapChecksAllWork() {
        VerificationResult<EHalfmap_FineCheckState> result = new VerifySendMap(server).verify();
        assertEquals(ERoughCheckState.Success, result.getRough());
        assertEquals(EnumSet.allOf(EHalfmap_FineCheckState.class), result.getFine());
    }

    @Test
    void stateChecksWorkButForLosingAfterAnInvalidMap() {
        VerificationResult<EState_FineCheckState> result = new VerifyGetState(server).verify();
        assertEquals(ERoughCheckState.Partly_Failed, result.getRough());
        // Losing after an invalid map cannot be seen, because StandInGameServer accepts any map.
        assertFalse(result.getFine().contains(EState_FineCheckState.PlayerCanLoseIfTheyMisbehave));
        // CorrectMapCombination works too but for 1 run in 512, when the stand-in's random layouts are all alike
        assertTrue(result.getFine().containsAll(EnumSet.complementOf(EnumSet.of(
                EState_FineCheckState.PlayerCanLoseIfTheyMisbehave, EState_FineCheckState.CorrectMapCombination))));
    }

    @Test
    void mapCombinationFailsWhenEveryMapIsEightByEight() throws Exception {
        // Wraps the real client and rewrites each state reply before VerifyGetState sees it.
        ServerAccess eightByEightOnly = new ServerAccess(standIn.getAddress().getPort()) {
            @Override
            public GameState requestGameState(GameID gameID, PlayerID playerID) throws Exception {
                GameState state = super.requestGameState(gameID, playerID);
                // A state without a map yet is passed through unchanged.
                if (state.getMap().isEmpty()) {
                    return state;
                }
                // Nodes at x 8 or more move 8 left and 4 down, so x 10, y 2 becomes x 2, y 6. A
                // 16-by-4 map thus turns into 8 by 8 with no clashing positions, and a map that is
                // already 8 by 8 is left as it is.
                Set<FullMapNode> nodes = state.getMap().get().getMapNodes().stream()
                        .map(node -> node.getX() < 8 ? node : new FullMapNode(node.getX() - 8, node.getY() + 4,
                                node.getTerrain(), node.getPlayerPositionState()))
                        .collect(Collectors.toSet());
                // Players and the game-state ID are kept, so only the map differs from the
                // server's reply.
                return new GameState(state.getPlayers(), state.getGameStateId(), new FullMap(nodes));
            }
        };
        VerificationResult<EState_FineCheckState> result = new VerifyGetState(eightByEightOnly).verify();
        // Once every map comes back square, the map-state check still passes but the combination
        // check fails.
        assertTrue(result.getFine().contains(EState_FineCheckState.CorrectMapStateAdvanced));
        assertFalse(result.getFine().contains(EState_FineCheckState.CorrectMapCombination));
    }

    @Test
    void businessRulesWorkOnlyForTurnsAndTwoPlayers() {
        // Only these two fine checks work, and every other business-rule check is expected to
        // fail.
        VerificationResult<ERule_FineCheck> result = new VerifyBusinessRules(server).verify();
        assertEquals(ERoughCheckState.Partly_Failed, result.getRough());
        assertEquals(EnumSet.of(ERule_FineCheck.TwoPlayerGame, ERule_FineCheck.AlternateSendingOfActions),
                result.getFine());
    }
}
