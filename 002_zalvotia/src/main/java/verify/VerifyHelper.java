/*
 * Asks the server for one player's game state and decides whether that player may send its half
 * map now, which is true only when the player's state is ShouldActNext. checkIfPlayerCanSendMap
 * checks each layer of the reply in turn and throws on the first problem it finds.
 * tryIfPlayerCanSendMap turns any such exception into false.
 */
package verify;

import MessagesBase.ERequestState;
import MessagesBase.ResponseEnvelope;

import MessagesGameState.EPlayerGameState;
import MessagesGameState.GameState;
import MessagesGameState.PlayerState;

import data.GameID;
import data.PlayerID;

import java.util.Objects;

import network.ServerAccess;

public class VerifyHelper {
    public static boolean checkIfPlayerCanSendMap(ServerAccess server, GameID gameID, PlayerID playerID)
	    throws Exception {
	// Appended to every exception message so that a failure names the game and player it came
	// from.
	String testedIDs = "Testing for Game ID:" + gameID + " and Player ID:" + playerID;
	ResponseEnvelope<GameState> gameStateRaw = server.requestGameStateRaw(gameID, playerID);
	if (gameStateRaw == null || gameStateRaw.getState() == null || gameStateRaw.getState() != ERequestState.Okay) {
	    throw new Exception("Game State was null or request state was error. " + testedIDs);
	}
	GameState gameState = gameStateRaw.getData().orElseThrow(
		() -> new Exception("Game State was null when checking if player can send map. " + testedIDs));

	if (gameState.getPlayers() == null) {
	    throw new Exception(
		    "Player Collection in Game State was null when checking if player can send map. " + testedIDs);
	}
	if (gameState.getPlayers().isEmpty()) {
	    throw new Exception("Player Collection in Game State was empty (i.e., it did not contain any player object) "
		    + "when checking if player can send map. " + testedIDs);
	}
	// The game has two players, so a larger list is treated as a broken reply instead of being
	// searched.
	if (gameState.getPlayers().size() > 2) {
	    throw new Exception("Player Collection in Game State somehow contained more than two players "
		    + "when checking if player can send map. " + testedIDs);
	}
	// Matches on the player's ID string. No match throws rather than returning false, so a wrong
	// ID is reported as an error.
	PlayerState playerState = gameState.getPlayers().stream()
		.filter(x -> Objects.equals(x.getUniquePlayerID(), playerID.getID())).findFirst().orElseThrow(
			() -> new Exception("Player with for the playerID was not found:" + playerID.getID()
				+ " when checking if player can send map. " + testedIDs));
	if (playerState.getState() == null) {
	    throw new Exception("Player State in Game State=>Player was null when checking if player can send map. " + testedIDs);
	}
	return playerState.getState() == EPlayerGameState.ShouldActNext;

    }

    public static boolean tryIfPlayerCanSendMap(ServerAccess server, GameID gameID, PlayerID playerID) {
	boolean result = false;
	try {
	    result = checkIfPlayerCanSendMap(server, gameID, playerID);
	} catch (Exception e) {
	   // any failed check counts as "cannot send map"
	}
	return result;
    }
}
