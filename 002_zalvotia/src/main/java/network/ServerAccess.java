package network;

import MessagesBase.ERequestState;
import MessagesBase.HalfMap;
import MessagesBase.HalfMapNode;
import MessagesBase.PlayerRegistration;
import MessagesBase.ResponseEnvelope;
import MessagesBase.UniqueGameIdentifier;
import MessagesBase.UniquePlayerIdentifier;

import MessagesGameState.GameState;

import data.GameID;
import data.PlayerID;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import mapgenerator.SimpleMapGenerator;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.web.client.RestTemplate;

/**
 * Access to the server, send and retrieve requests.
 * 
 */
public class ServerAccess {

	private final URL baseUrl;
	private final String generalEndpointExtension = "games";

	public ServerAccess(int basePort) throws MalformedURLException {
		baseUrl = new URL("http://localhost:" + basePort + "/");
	}

	/**
	 * Request a new game from the server, parse the message and return the
	 * GameID.
	 */
	public GameID createNewGame() throws Exception {
		URL gameNewUrl = new URL(baseUrl, generalEndpointExtension);
		RestTemplate restTemplate = getRestTemplate();

		UniqueGameIdentifier gameIdentifierMessage = restTemplate
				.getForObject(gameNewUrl.toURI(), UniqueGameIdentifier.class);

		return new GameID(gameIdentifierMessage);
	}

	/**
	 * Register a player with a default player profile.
	 */
	public PlayerID registerPlayer(GameID gameID) throws Exception {
		return registerPlayer(null, gameID);
	}

	/**
	 * Register the given player; if it is null, a default profile is used.
	 */
	public PlayerID registerPlayer(PlayerRegistration playerReg, GameID gameID) throws Exception {
		ResponseEnvelope<UniquePlayerIdentifier> playerIdMessage = registerPlayerRaw(playerReg, gameID);

		// A non-Okay state becomes an exception carrying the server's message.
		if (playerIdMessage != null && playerIdMessage.getState() != ERequestState.Okay) {
			throw new Exception("Player registration was returned with error, for gameid:" + gameID
					+ " Error Message from server:" + playerIdMessage.getExceptionMessage());
		}
		// A response that could not be parsed, or an Okay one without a player identifier, throws too.
		if (playerIdMessage == null || !playerIdMessage.getData().isPresent()) {
			throw new Exception("Player id was null after registration, for gameid:" + gameID);
		}

		return new PlayerID(playerIdMessage.getData().get());
	}

	/**
	 * Register a player with a default profile and return the raw response and
	 * not some parsed object.
	 */
	public ResponseEnvelope<UniquePlayerIdentifier> registerPlayerRaw(GameID gameID) throws Exception {
		return registerPlayerRaw(null, gameID);
	}

	private ResponseEnvelope<UniquePlayerIdentifier> registerPlayerRaw(PlayerRegistration playerReg, GameID gameID)
			throws Exception {
		PlayerRegistration payload = playerReg;
		if (payload == null) {
			// Fixed default profile used when the caller passes no registration.
			payload = new PlayerRegistration("FirstName", "LastName", "123456");
		}
		// Resolves to games/{gameId}/players under the base URL.
		URL registerPlayerUrl = new URL(baseUrl, generalEndpointExtension + "/" + gameID.getID() + "/players");
		RestTemplate restTemplate = getRestTemplate();
		// The envelope is read as a raw ResponseEnvelope; the generic type in this cast is not
		// checked at runtime.
		@SuppressWarnings("unchecked")
		ResponseEnvelope<UniquePlayerIdentifier> playerIdMessage = (ResponseEnvelope<UniquePlayerIdentifier>) restTemplate
				.postForObject(registerPlayerUrl.toURI(), payload, ResponseEnvelope.class);
		return playerIdMessage;
	}

	/**
	 * A new template per call with 3000 ms connect and read timeouts, so a silent server fails
	 * after about three seconds instead of hanging.
	 */
	private RestTemplate getRestTemplate() {
		// Timeout mechanism
		RestTemplateBuilder b = new RestTemplateBuilder();
		b = b.setConnectTimeout(3000);
		b = b.setReadTimeout(3000);
		return b.build();

	}

	/**
	 * Send and verify a valid, simple halfmap with the given game and player ID
	 * , check the respone and throw exceptions on errors.
	 * 
	 * @return the map nodes that were sent.
	 */
	public List<HalfMapNode> sendValidHalfMap(GameID gameID, PlayerID playerID) throws Exception {
		// The same list that was sent is returned, so callers can compare it with what the server
		// reports later.
		List<HalfMapNode> mapNodes = SimpleMapGenerator.generateValidMap();
		sendHalfMap(gameID, playerID, mapNodes);
		return mapNodes;
	}

	/**
	 * Send the provided half map and check the result; if this this check fails
	 * a exception is thrown. If the result is ok then return normally.
	 */
	public void sendHalfMap(GameID gameID, PlayerID playerID, List<HalfMapNode> mapNodes) throws Exception {
		// A null response means the body could not be parsed; it and any non-Okay state both
		// throw.
		ResponseEnvelope<?> response = sendHalfMapRaw(gameID, playerID, mapNodes);
		if (response == null) {
			throw new Exception("Send map response for a valid half map was null (i.e., could not be parsed) - which should not be the case. For game:"
					+ gameID + " and playerid:" + playerID);
		} else {
			if (response.getState() != ERequestState.Okay) {
				throw new Exception("Send map response for a valid half map was returned with error - which should not be the case. For game:"
						+ gameID + " and playerid:" + playerID + " Error Message from server:"
						+ response.getExceptionMessage());
			}
		}

	}

	public ResponseEnvelope<?> sendValidHalfMapRaw(GameID gameID, PlayerID playerID) throws Exception {
		return sendHalfMapRaw(gameID, playerID, SimpleMapGenerator.generateValidMap());
	}

	/**
	 * Raw variants return the envelope unchecked, so callers can inspect error responses
	 * themselves.
	 */
	public ResponseEnvelope<?> sendInvalidHalfMapRaw(GameID gameID, PlayerID playerID) throws Exception {
		return sendHalfMapRaw(gameID, playerID, SimpleMapGenerator.generateInvalidMap());
	}

	private ResponseEnvelope<?> sendHalfMapRaw(GameID gameID, PlayerID playerID, List<HalfMapNode> mapNodes)
			throws Exception {
		HalfMap halfMapMessageBody = new HalfMap(playerID.getID(), mapNodes);
		// Resolves to games/{gameId}/halfmaps under the base URL.
		URL halfMapUrl = new URL(baseUrl, generalEndpointExtension + "/" + gameID.getID() + "/"
				+ "halfmaps");
		RestTemplate restTemplate = getRestTemplate();

		return restTemplate.postForObject(halfMapUrl.toURI(),
				halfMapMessageBody, ResponseEnvelope.class);
	}

	public GameState requestGameState(GameID gameID, PlayerID playerID) throws Exception {
		ResponseEnvelope<GameState> stateMessage = requestGameStateRaw(gameID, playerID);

		// An error state throws with the server's message.
		if (stateMessage != null && stateMessage.getState() != ERequestState.Okay) {
			throw new Exception("State was returned with error - which should not be the case. For game:" + gameID
					+ " and playerid:" + playerID + " Error Message from server:" + stateMessage.getExceptionMessage());
		}

		// A response that could not be parsed, or an Okay envelope without state data, also counts
		// as an error.
		if (stateMessage == null || !stateMessage.getData().isPresent()) {
			throw new Exception(
					"State message did not contain any state data (i.e., the data variable in the envelope was null). For game:"
							+ gameID + " and playerid:" + playerID);
		}
		return stateMessage.getData().get();
	}

	/**
	 * Obtain and return the server state message - this includes everything
	 * which the server sends like exceptions and other that is out of the
	 * scope.
	 */
	public ResponseEnvelope<GameState> requestGameStateRaw(GameID gameID, PlayerID playerID) throws Exception {
		// Resolves to games/{gameId}/states/{playerId} under the base URL.
		URL stateUrl = new URL(baseUrl, generalEndpointExtension + "/" + gameID.getID() + "/" + "states/"
				+ playerID.getID());
		RestTemplate restTemplate = getRestTemplate();

		@SuppressWarnings("unchecked")
		ResponseEnvelope<GameState> requestResult = (ResponseEnvelope<GameState>) restTemplate.getForObject(
				stateUrl.toURI(), ResponseEnvelope.class);

		return requestResult;
	}

}
