/*
 * Checks that ServerAccess turns error replies from a StandInGameServer into exceptions whose
 * message carries the server's text. It covers registering for an unknown game, sending a map out
 * of turn, and asking for state with an unknown player.
 */
package network;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import data.GameID;
import data.PlayerID;

import mapgenerator.SimpleMapGenerator;

import org.junit.jupiter.api.Test;

import server.StandInGameServer;

class ServerAccessTest {

    @Test
    void errorEnvelopesThrowWithTheServersMessage() throws Exception {
        HttpServer standIn = StandInGameServer.start(0);
        try {
            ServerAccess server = new ServerAccess(standIn.getAddress().getPort());
            // new GameID() makes a random five-letter ID the server never issued, so registration
            // is refused.
            Exception register = assertThrows(Exception.class, () -> server.registerPlayer(new GameID()));
            assertTrue(register.getMessage().contains("Error Message from server:Unknown game ID"));

            GameID gameID = server.createNewGame();
            server.registerPlayer(gameID);
            PlayerID second = server.registerPlayer(gameID);
            // After two registrations, a map sent for the second player is refused as out of turn.
            Exception notItsTurn = assertThrows(Exception.class,
                    () -> server.sendHalfMap(gameID, second, SimpleMapGenerator.generateValidMap()));
            assertTrue(notItsTurn.getMessage().contains("Error Message from server:It is not this player's turn"));

            // A random PlayerID is unknown to the server even though the game exists.
            Exception state = assertThrows(Exception.class, () -> server.requestGameState(gameID, new PlayerID()));
            assertTrue(state.getMessage().contains("Error Message from server:Unknown player ID"));
        } finally {
            standIn.stop(0);
        }
    }
}
