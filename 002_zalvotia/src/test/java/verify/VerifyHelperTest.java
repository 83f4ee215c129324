/*
 * Covers the two ways VerifyHelper rejects a game state. A refused request throws one message, and
 * checkIfPlayerCanSendMap and tryIfPlayerCanSendMap react differently to it. A reply marked Okay
 * that carries no data throws another message.
 */
package verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import data.GameID;
import data.PlayerID;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import network.ServerAccess;

import org.junit.jupiter.api.Test;

import server.StandInGameServer;

class VerifyHelperTest {

    @Test
    void refusedStateThrowsAndCountsAsCannotSend() throws Exception {
        HttpServer standIn = StandInGameServer.start(0);
        try {
            ServerAccess server = new ServerAccess(standIn.getAddress().getPort());
            GameID gameID = server.createNewGame();
            PlayerID unknown = new PlayerID();
            // The game exists but the player was never registered, so the state request is
            // refused.
            Exception refused = assertThrows(Exception.class,
                    () -> VerifyHelper.checkIfPlayerCanSendMap(server, gameID, unknown));
            assertTrue(refused.getMessage().startsWith("Game State was null or request state was error."));
            // For the same refused request, the try variant returns false instead of throwing.
            assertFalse(VerifyHelper.tryIfPlayerCanSendMap(server, gameID, unknown));
        } finally {
            standIn.stop(0);
        }
    }

    @Test
    void okayStateWithoutDataThrows() throws Exception {
        // A bare loopback server on a free port answers every path with a JSON body holding only
        // state Okay and no data. A backlog of 0 asks for the system default.
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noData.createContext("/", exchange -> {
            byte[] body = "{\"state\":\"Okay\"}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The exact body length is sent, so the response has a fixed length, and closing the
            // body stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        noData.start();
        try {
            ServerAccess server = new ServerAccess(noData.getAddress().getPort());
            Exception malformed = assertThrows(Exception.class,
                    () -> VerifyHelper.checkIfPlayerCanSendMap(server, new GameID(), new PlayerID()));
            // Only the text before " Testing" is compared, so whatever the message adds after it
            // does not matter.
            assertEquals("Game State was null when checking if player can send map.",
                    malformed.getMessage().split(" Testing")[0]);
        } finally {
            noData.stop(0);
        }
    }
}
