package verifynetwork;

import MessagesBase.ERequestState;
import MessagesBase.ResponseEnvelope;

import data.GameID;
import data.PlayerID;

import java.util.HashSet;
import java.util.Set;

import network.ServerAccess;

import state.ERegister_FineCheckState;
import state.ERoughCheckState;

import utils.CollectionHandler;
import utils.StringHandler;

/**
 * This has the same structure as VerifiyGameNew. Each check registers against a fresh game and
 * returns null on failure.
 */
public class VerifyPlayerRegister {
  // server access (e.g. to send messages to the server)
  private final ServerAccess server;

  public VerifyPlayerRegister(final ServerAccess server) {
    this.server = server;
  }

  /**
   * The rough state is derived from the size of fine in the same way as for new games. Empty means
   * Failed, all constants mean Success, and anything else means Partly_Failed.
   */
  public VerificationResult<ERegister_FineCheckState> verify() {
    ERoughCheckState rough;
    Set<ERegister_FineCheckState> fine = new HashSet<ERegister_FineCheckState>();
    // rough check - everything fine failed or someting good was raported?
    rough = ERoughCheckState.Failed;
    // start checking: note, this order is the order to see weather something works or not
    CollectionHandler.addIfNotNull(fine, checkEndpoint());
    CollectionHandler.addIfNotNull(fine, checkReadableReply());
    CollectionHandler.addIfNotNull(fine, checkGameID());
    CollectionHandler.addIfNotNull(fine, randomPlayerID());
    // check succeeded
    if (fine.size() > 0) {
      rough = ERoughCheckState.Success;
      if (fine.size() != ERegister_FineCheckState.values().length) {
        // but not everything was okay
        rough = ERoughCheckState.Partly_Failed;
      }
    }
    // create the verify result
    return new VerificationResult<ERegister_FineCheckState>(rough, fine,
        ERegister_FineCheckState.class);
  }

  private void reportErrorsHeadline(final ERegister_FineCheckState state) {
    System.err.println("");
    System.err
        .println("The following errors are reported for REGISTER and test:" + state);
  }

  // --------------------------------------------------------------------------------
  // Checks for each state are below

  private ERegister_FineCheckState checkEndpoint() {
    ERegister_FineCheckState result = ERegister_FineCheckState.EndpointAvailable;
    reportErrorsHeadline(result);
    try {
      // 1. Test that the endpoint is available at all and that
      // we can connect to the server and we get a reply message
      // with a registered player or null
      GameID gameID = server.createNewGame();
      // The game ID is passed on without its own null test. Any exception here is caught and
      // counts as this check failing.
      PlayerID playerID = server.registerPlayer(gameID);
      if (playerID == null) {
        throw new Exception(
            "Player ID was null, endpoint not available or did not reply");
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private ERegister_FineCheckState checkReadableReply() {
    ERegister_FineCheckState result;
    result = ERegister_FineCheckState.ReadableReply;
    reportErrorsHeadline(result);
    try {
      // 2. Test that we can successfully read the reply message
      // so that the student really did send a message that we understand
      // which could only be the case if he / she implemented the network messages
      GameID gameID = server.createNewGame();
      PlayerID playerID = server.registerPlayer(gameID);
      // Empty as well as null counts as unreadable. A reply without a usable ID cannot be told
      // apart from a misread message.
      if (playerID == null || StringHandler.isEmpty(playerID.getID())) {
        throw new Exception(
            "Player ID seems not to be readable (e.g., it was null or we got an empty one).");
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private ERegister_FineCheckState checkGameID() {
    ERegister_FineCheckState result = ERegister_FineCheckState.GameIDUsed;
    reportErrorsHeadline(result);
    try {
      // 3. Check if game id is respected
      GameID gameIDFake = new GameID();
      // The raw envelope is requested so the request state can be examined, rather than only
      // whether an ID came back.
      ResponseEnvelope playerRegEnvelopeFake = server.registerPlayerRaw(gameIDFake);
      // Fake Game id does not exist
      if (playerRegEnvelopeFake == null || playerRegEnvelopeFake.getState() == ERequestState.Okay) {
        throw new Exception(
            "Non existing Game IDs are accepted, the server should send back an error, but got state: "
                + StringHandler.print(playerRegEnvelopeFake));
      }

      // The real game is tried after the fake one. This proves the server does not simply reject
      // every registration.
      GameID gameIDReal = server.createNewGame();
      ResponseEnvelope playerRegEnvelopeReal = server.registerPlayerRaw(gameIDReal);
      // Real game id exists, so registering must succeed
      if (playerRegEnvelopeReal == null || playerRegEnvelopeReal.getState() != ERequestState.Okay) {
        throw new Exception("Sent the server an existing game ID when registering a single player, such that everything was fine but got following reply: "
            + StringHandler.print(playerRegEnvelopeReal));
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

  private ERegister_FineCheckState randomPlayerID() {
    ERegister_FineCheckState result = ERegister_FineCheckState.RandomPlayerID;
    reportErrorsHeadline(result);
    try {
      // 4. That the player id really is random, so that different players can be told apart
      int amountOfTries = 10;
      // collect all test player ids in this list to be able to compare we did really generate distinct player ids
      // (or that there exists only one in this case)
      Set<PlayerID> allPlayerIDs = new HashSet<PlayerID>();
      // as mentioned above if there is only one and not distinct player ids - then we will find exactly one player id
      // since this set considers all players which are the same to be equals (if they have the same id)
      for (int i = 0; i < amountOfTries; i++) {
        // Each try uses a new game, so the 10 player IDs come from 10 different games.
        GameID gameID = server.createNewGame();
        PlayerID playerID = server.registerPlayer(gameID);
        // if we have one, add to our test set
        if (playerID != null) {

          // Null IDs are left out. They then make the set smaller than amountOfTries, which fails
          // the check just as a duplicate does.
          allPlayerIDs.add(playerID);
        }
      }

      // check if we have the correct amount of distinct player ids
      if (allPlayerIDs.size() != amountOfTries) {
        throw new Exception(
            "Player ID seems not to be random (this is checked by generating multiple games and registering multiple players, no duplicate player ids should occur). Got following player ids (should be "
                + amountOfTries + " unique onces):" + allPlayerIDs);
      }

    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }
}
