package verifynetwork;

import data.GameID;

import java.util.HashSet;
import java.util.Set;

import network.ServerAccess;

import state.ENew_FineCheckState;
import state.ERoughCheckState;

import utils.CollectionHandler;
import utils.StringHandler;

/**
 * Each check creates its own game, so no check depends on server state left behind by another. A
 * failing check prints why on stderr and yields null instead of its state.
 */
public class VerifiyGameNew {
  // game id size from network description (5 for 5 letters)
  private final int GAME_ID_LENGTH = 5;

  // server access (e.g. to send messages to the server)
  private final ServerAccess server;

  public VerifiyGameNew(final ServerAccess server) {
    this.server = server;

  }

  /**
   * The rough state comes from how many fine states passed. An empty set stays Failed. A set
   * holding every constant of ENew_FineCheckState is Success, and any count in between is
   * Partly_Failed.
   */
  public VerificationResult<ENew_FineCheckState> verify() {
    ERoughCheckState rough;
    Set<ENew_FineCheckState> fine = new HashSet<ENew_FineCheckState>();
    // rough check - everything fine failed or someting good was raported?
    rough = ERoughCheckState.Failed;
    // start checking: note, this order is the order to see weather something works or not
    CollectionHandler.addIfNotNull(fine, checkEndpoint());
    // The checks run in this order only so the stderr output reads in that order.
    CollectionHandler.addIfNotNull(fine, checkReadableReply());
    CollectionHandler.addIfNotNull(fine, checkGameIDLength());
    CollectionHandler.addIfNotNull(fine, checkRandomGameID());
    // check succeeded
    if (fine.size() > 0) {
      rough = ERoughCheckState.Success;
      // For example, if two states passed and the enum has more constants than that, the result is
      // Partly_Failed.
      if (fine.size() != ENew_FineCheckState.values().length) {
        // but not everything was okay
        rough = ERoughCheckState.Partly_Failed;
      }
    }
    // create the verify result
    return new VerificationResult<ENew_FineCheckState>(rough, fine,
        ENew_FineCheckState.class);
  }

  private void reportErrorsHeadline(final ENew_FineCheckState state) {
    // The headline is printed before the check runs, so error lines appear under it. A passing
    // check leaves the headline with nothing below.
    System.err.println("");
    System.err
        .println("The following errors are reported for NEW GAME and test:" + state);
  }

  // --------------------------------------------------------------------------------
  // Checks for each state are below

  private ENew_FineCheckState checkEndpoint() {
    ENew_FineCheckState result = ENew_FineCheckState.EndpointAvailable;
    reportErrorsHeadline(result);

    try {
      // 1. Test that the endpoint is available at all and that
      // we can connect to the server and we get a reply message
      // with a created game or null
      GameID gameID = server.createNewGame();
      // Only null counts as unavailable here. The content of the ID is checked by the later
      // checks.
      if (gameID == null) {
        throw new Exception(
            "Game ID was null, endpoint not available or did not reply");
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }

    return result;
  }

  private ENew_FineCheckState checkGameIDLength() {
    ENew_FineCheckState result = ENew_FineCheckState.GameIDCorrectLength;
    reportErrorsHeadline(result);

    try {
      // 2. Get a new game from the server - check
      // a) that we really got one, b) that the game id is not empty and c) length
      // is equals to
      // 5 (note this is also needed to send all the other things such as player ids)
      GameID gameID = server.createNewGame();
      // Null and empty are rejected first, so the length test below never dereferences a missing
      // ID.
      if (gameID == null || StringHandler.isEmpty(gameID.getID())) {
        throw new Exception("Game ID was not defined (was null or empty)");
      }
      if (gameID.getID().length() != GAME_ID_LENGTH) {
        // The message text says 5, so keep it in step with GAME_ID_LENGTH.
        throw new Exception(
            "Game ID should have a length of 5 but was:" + gameID.getID().length());
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }

    return result;
  }

  private ENew_FineCheckState checkRandomGameID() {
    ENew_FineCheckState result = ENew_FineCheckState.RandomGameID;
    reportErrorsHeadline(result);

    try {
      // 3. That the game id really is random, so that two different connections can attend the same game and play against each other...
      int amountOfTries = 10;
      // collect all test game ids in this list to be able to compare we did really generate distinct game ids
      // (or that there exists only one in this case)
      Set<GameID> allGameIDs = new HashSet<GameID>();
      // as mentioned above if there is only one and not distinct game ids - then we will find exactly one game s
      // since this set considers all games which are the same to be equals (if they have the same id)
      for (int i = 0; i < amountOfTries; i++) {
        // get a new game from the server
        GameID gameID = server.createNewGame();
        // A null reply is skipped rather than added. It still fails the check, because the set
        // then holds fewer than amountOfTries IDs.
        if (gameID != null) {
          // if we have one, add to our test set
          allGameIDs.add(gameID);
        }
      }

      // check if we have the correct amount of distinct games
      if (allGameIDs.size() != amountOfTries) {
        // For example, 10 calls with one repeated ID leave 9 entries. This depends on equals and
        // hashCode of GameID treating equal IDs as one.
        throw new Exception(
            "Game ID seems not to be random (this is checked by generating multiple games, no duplicate game ids should occur). Got following game Ids (should be "
                + amountOfTries + " unique ones)" + allGameIDs);
      }

    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());

    }

    return result;
  }

  private ENew_FineCheckState checkReadableReply() {
    ENew_FineCheckState result;
    result = ENew_FineCheckState.ReadableReply;
    reportErrorsHeadline(result);
    try {
      // 4. Create a new game and try to read the reply
      // (e.g., correct network specific message implemented according to the specs)
      GameID gameID = server.createNewGame();
      // Unlike the length check, an empty ID passes here. Only a missing ID counts as unreadable.
      if (gameID == null || gameID.getID() == null) {
        throw new Exception("Game ID message was not readable");
      }
    } catch (Exception e) {
      result = null;
      System.err.println(e.getMessage());
    }
    return result;
  }

}
