package verifynetwork;

import MessagesBase.ERequestState;
import MessagesBase.ResponseEnvelope;

import data.GameID;
import data.PlayerID;

import java.util.HashSet;
import java.util.Set;

import network.ServerAccess;

import state.EHalfmap_FineCheckState;
import state.ERoughCheckState;

import utils.CollectionHandler;
import utils.StringHandler;

import verify.VerifyHelper;

/**
 * Every check creates a game and, except for the player-ID check, registers two players first, so
 * half-map sending runs against a game that has both players.
 */
public class VerifySendMap {
  private final ServerAccess server;

  public VerifySendMap(final ServerAccess server) {
    this.server = server;
  }

  /**
   * Rough is derived from the size of fine as in the other verifiers. Both of the last two checks
   * yield ReadableReplyWithOrWithoutState, which the set holds at most once. Only one of them has
   * to produce it.
   */
  public VerificationResult<EHalfmap_FineCheckState> verify() {
    ERoughCheckState rough;
    Set<EHalfmap_FineCheckState> fine = new HashSet<EHalfmap_FineCheckState>();
    // rough check - everything fine failed or someting good was raported?
    rough = ERoughCheckState.Failed;
    // start checking: note, this order is the order to see weather something works or not
    CollectionHandler.addIfNotNull(fine, checkEndpoint());
    CollectionHandler.addIfNotNull(fine, checkGameIDUsage());
    CollectionHandler.addIfNotNull(fine, checkPlayerIDUsage());
    CollectionHandler.addIfNotNull(fine, checkReadableReplyWithState());
    CollectionHandler.addIfNotNull(fine, checkReadableReplyWithoutState());
    // check succeeded
    if (fine.size() > 0) {
      rough = ERoughCheckState.Success;
      if (fine.size() != EHalfmap_FineCheckState.values().length) {
        // but not everything was okay
        rough = ERoughCheckState.Partly_Failed;
      }
    }
    // create the verify result
    return new VerificationResult<EHalfmap_FineCheckState>(rough, fine,
        EHalfmap_FineCheckState.class);
  }

  /**
   * Printed before each check runs, so its error lines follow this headline.
   */
  private void reportErrorsHeadline(final EHalfmap_FineCheckState state) {
    System.err.println("");
    System.err
        .println("The following errors are reported for MAP and test:" + state);
  }

  // --------------------------------------------------------------------------------
  // Checks for each state are below

  private EHalfmap_FineCheckState checkEndpoint() {
    EHalfmap_FineCheckState result;
    result = EHalfmap_FineCheckState.EndpointAvailable;
    reportErrorsHeadline(result);
    try {
      // 1. Test that the endpoint is available at all and that
      // we can connect to the server and we get a reply message
      // send a map, note anyway it depends on the state of the game if we can
      // send the map or not (note that it might fail due to the state of player 1, so)
      GameID gameID = server.createNewGame();
      PlayerID playerIDOne = server.registerPlayer(gameID);
      // The second player is registered but its ID is not needed. It only puts the game in a state
      // with two players.
      server.registerPlayer(gameID);
      ResponseEnvelope envelope = server.sendValidHalfMapRaw(gameID, playerIDOne);
      // Only a missing envelope fails here. An Error state still counts as the endpoint replying,
      // because acceptance depends on the game's state.
      if (envelope == null) {
        throw new Exception(
            "endpoint seems not to be available for send map: "
                + StringHandler.print(envelope));
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private EHalfmap_FineCheckState checkGameIDUsage() {
    EHalfmap_FineCheckState result;
    result = EHalfmap_FineCheckState.GameIDUsed;
    reportErrorsHeadline(result);
    try {
      // 2. Test that the game id is used
      GameID gameID = server.createNewGame();
      PlayerID playerIDOne = server.registerPlayer(gameID);
      // Both players are registered with the real game, so the only invalid part of the request
      // below is the game ID.
      server.registerPlayer(gameID);
      // send a raw message with a fake game id (so that the server should see this as
      // a game id which does not exist) and see if it responds with an error state or not
      ResponseEnvelope envelopeFakeGameID = server.sendValidHalfMapRaw(
          new GameID(), playerIDOne); // note new id object as fake - id
      // Exactly Error is required. A null envelope or any other state fails.
      if (envelopeFakeGameID == null || envelopeFakeGameID.getState() != ERequestState.Error) {
        throw new Exception(
            "game id handling seems not to be implemented for send map (detection of invalid game ids), the server should send back an error, but got state:"
                + StringHandler.print(envelopeFakeGameID));
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private EHalfmap_FineCheckState checkPlayerIDUsage() {
    EHalfmap_FineCheckState result;
    result = EHalfmap_FineCheckState.PlayerIDUsed;
    reportErrorsHeadline(result);
    try {
      // 3. Test that the player is handled only if he is part of a game
      GameID gameID = server.createNewGame();
      // This ID was never registered through the server. The game does exist and has a registered
      // player, so only the player ID is invalid.
      PlayerID playerIDOne = new PlayerID();
      server.registerPlayer(gameID);
      ResponseEnvelope envelope = server.sendValidHalfMapRaw(gameID,
          playerIDOne);
      // not valid player because we never added it using a correct message to
      // the game
      if (envelope == null || envelope.getState() != ERequestState.Error) {
        throw new Exception(
            "Player id handling (detection of invalid player ids) seems not to be implemented for send map, the server should send back an error, but got state:"
                + StringHandler.print(envelope));
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private EHalfmap_FineCheckState checkReadableReplyWithState() {
    EHalfmap_FineCheckState result;
    result = EHalfmap_FineCheckState.ReadableReplyWithOrWithoutState;
    reportErrorsHeadline(result);
    try {
      // 4. Send half maps for both players
      GameID gameID = server.createNewGame();
      PlayerID playerIDOne = server.registerPlayer(gameID);
      PlayerID playerIDTwo = server.registerPlayer(gameID);

      // now check that we can send map data only if we are allowed to do so (state handling) sending
      // at maximum send map data  for both players (each player once)
      // both flags are set when we sent a map successfull for each player...
      boolean playerOneDidSendMap = false;
      // Each flag is set just before that player's send. A failed send throws, so a true flag
      // after the loop means that player's send got Okay.
      boolean playerTwoDidSendMap = false;
      // part of the error message
      String tryingToSendMapState = "";
      // now check sending half map data (both players)
      // we reply on respecting the state whe trying to send our own map half
      // to the server (correct implementation of the state handling has to be done to fullfill this task)
      for (int i = 0; i < 10; i++) {
        // first check if we are allowed to send data for our player via the state message
        boolean playerOneCanSendMap = VerifyHelper.checkIfPlayerCanSendMap(server, gameID, playerIDOne);
        // Both players' states are queried every round, even after one of them has sent, because
        // the text below records both values.
        boolean playerTwoCanSendMap = VerifyHelper.checkIfPlayerCanSendMap(server, gameID, playerIDTwo);
        // now create error message in case we unerwintly are not allowed to send
        tryingToSendMapState += " Try " + i + " (to 9) times to send half maps for both players by"
            + " first asking with player should send one, based on the server the player one" + " should act: "
            + playerOneCanSendMap + " and the player two should act: " + playerTwoCanSendMap
            + " (if false than this player was not allowed by the server to send"
            + " a half map based on the state message) checking for " + gameID
            + " and players " + playerIDOne + " and " + playerIDTwo + System.lineSeparator();
        // Player one is preferred when both may act. Player two is only tried in a round where
        // player one cannot or already did send.
        if (playerOneCanSendMap && !playerOneDidSendMap) {
          // raw send since we check the correctness later in more detail with the java code fow now we simply
          // look for response envelope (send envelope)
          playerOneDidSendMap = true;
          ResponseEnvelope<?> envelopeOne = server.sendValidHalfMapRaw(gameID,
              playerIDOne);
          if (envelopeOne == null || envelopeOne.getState() != ERequestState.Okay) {
            throw new Exception(
                "Verdict: reply from server after send map for player one was not correct (with state handling, note: we also check without state - which one you support is not important)."
                    + "This checks that after sending a half map the server the server replies a) with a understandable answer and b) that the reponse state was set to Okay. Hence, eather a) or b) was not the case. Server response send map: "
                    + StringHandler.print(envelopeOne) + " For game:" + gameID);
          }
        } else if (playerTwoCanSendMap && !playerTwoDidSendMap) {
          // its player two's turn to send a map
          // raw send, see above
          playerTwoDidSendMap = true;
          ResponseEnvelope<?> envelopeTwo = server.sendValidHalfMapRaw(gameID,
              playerIDTwo);
          if (envelopeTwo == null || envelopeTwo.getState() != ERequestState.Okay) {
            throw new Exception(
                "Verdict: reply from server after send map for player two was not correct (with state handling, note: we also check without state - which one you support is not important)"
                    + "This checks that after sending a half map the server the server replies a) with a understandable answer and b) that the reponse state was set to Okay. Hence, eather a) or b) was not the case. Server response send map: "
                    + StringHandler.print(envelopeTwo) + " For game:" + gameID);
          }
        } else if (playerOneDidSendMap && playerTwoDidSendMap) {
          // if both did send we do not need to check them again, if its not correct
          // then not both must do so - we must only check that both player can send half map data according
          // to the correct state implementation
          break;
        }
      }
      // This is reached when all 10 rounds pass without both sends. Repeated replies saying a
      // player may not send leave its flag false.
      if (!(playerOneDidSendMap && playerTwoDidSendMap)) {
        throw new Exception(
            tryingToSendMapState
                + "Somehow not each player could send a map (with state): "
                + "player one could send map correctly:" + playerOneDidSendMap
                + " player two could send map correctly:" + playerTwoDidSendMap
                + " This error message indicates that either when player one tried to send a "
                + "half map or that player two did try to send a half map the server did reply "
                + "with an error or an unreadable answer (e.g. a wrong network messages) "
                + "or that during multiple state request the players were not allowed to send"
                + " half maps (State of player was ShouldWait). False = for this player something went wrong."
                + " For game:" + gameID);
      }
    } catch (Exception e) {
      result = null;
      // This general explanation is printed before the specific message carried by the exception.
      System.err
          .println("Something went wrong when trying to send a map to the server"
              + " in combination with the checks of the states to see which "
              + "player is allowed to send map data. Note we also check "
              + "without state (state support is optional) - so if this "
              + "error is reported something seems to have failed in the "
              + "combiniation of state and map handling. "
              + "For ReadableReplyWithOrWithoutState it must either work "
              + "with correct state handling from the server or without - but an "
              + "error reported here is an indication that something with your state handling is flawed.");
      System.err.println(e.getMessage());
    }
    return result;
  }

  private EHalfmap_FineCheckState checkReadableReplyWithoutState() {
    EHalfmap_FineCheckState result;
    result = EHalfmap_FineCheckState.ReadableReplyWithOrWithoutState;
    reportErrorsHeadline(result);
    try {
      // 5. Encode and send both half maps without a diligent state handling
      // so without getting the map state for each player
      GameID gameID = server.createNewGame();
      // No state query is made here. Both maps are sent unconditionally, player one first.
      PlayerID playerIDOne = server.registerPlayer(gameID);
      PlayerID playerIDTwo = server.registerPlayer(gameID);
      // we just look at each map half and blindly send it to the server simply for only those players...
      // here the state is not respected but fine, we
      // send half maps for both players (without looking if we should acutally do so
      // using the send map envelope)
      ResponseEnvelope<?> envelopeOne = server.sendValidHalfMapRaw(gameID,
          playerIDOne);
      ResponseEnvelope<?> envelopeTwo = server.sendValidHalfMapRaw(gameID,
          playerIDTwo);
      // we check with the okay state, so that a player will get it working even if he
      // ignors the state even if we at later stages do not why we do so (if he supports
      // the state we would like to get a reply with ERequestState.OKAY to check that the
      // server has really received the map and thinks that everything is fine)
      if (envelopeOne == null
          || envelopeOne.getState() != ERequestState.Okay) {
        throw new Exception(
            "Tried to send a half map to the server - failed for player one: seems not to be available for send map (without state handling, "
                + "note: we also check with state - which one you support is not important). Basically we simply send a half map to the server "
                + "for a player one without respecting the state during this basic test (so that you could get this feature implemented without "
                + "supporting the state endpoint). Game: " + gameID + " and players: " + playerIDOne
                + playerIDTwo + " "
                + "Server response envelope:" + StringHandler.print(envelopeOne));
      }
      // same check for the reply to the second half map
      if (envelopeTwo == null
          || envelopeTwo.getState() != ERequestState.Okay) {
        throw new Exception(
            "Tried to send a half map to the server - failed for player two: seems not to be available for send map (without state handling, "
                + "note: we also check with state - which one you support is not important). Basically we simply send a half map to the server "
                + "for a player one without respecting the state during this basic test (so that you could get this feature implemented without "
                + "supporting the state endpoint). Game: " + gameID + " and players: " + playerIDOne
                + playerIDTwo + " "
                + "Server response envelope:" + StringHandler.print(envelopeTwo));
      }
    } catch (Exception e) {
      result = null;
      // As above, this general explanation comes first, then the specific exception message.
      System.err
          .println("Note we also check with state (state support is optional),"
              + " so basically this check tests only that after sending a map "
              + "to the server we get a response envelope back with state = Okay "
              + "for both map halfs. For ReadableReplyWithOrWithoutState it must "
              + "either work with correct state handling from the server or without.");
      System.err.println(e.getMessage());
    }
    return result;
  }

}
