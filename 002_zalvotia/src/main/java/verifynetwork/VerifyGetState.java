/*
 * Checks a game server's game-state endpoint by running a series of separate scenarios through the
 * shared ServerAccess and reporting which of them the server passed. Each check method creates its
 * own fresh game, registers players, sends half maps only to a player that VerifyHelper reports as
 * allowed to send, and then compares the requested game state with what the scenario expects. A
 * check returns its own EState_FineCheckState constant on success, or null after printing the
 * failure to standard error. verify() runs every check in turn and turns the passed constants into
 * one rough verdict. finishTillMapExchange is shared by the three map checks, and canFindSentMap,
 * isStateIdEqual and getPlayerPosition are comparison helpers that throw or return false on bad
 * data.
 */
package verifynetwork;

import Lists.CollectionHelper;

import MessagesBase.ERequestState;
import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;
import MessagesBase.PlayerRegistration;
import MessagesBase.ResponseEnvelope;
import MessagesBase.UniquePlayerIdentifier;

import MessagesGameState.EPlayerGameState;
import MessagesGameState.EPlayerPositionState;
import MessagesGameState.FullMapNode;
import MessagesGameState.GameState;
import MessagesGameState.PlayerState;

import data.FinishTillMapExchangeResultData;
import data.GameID;
import data.PlayerID;
import data.PlayerPositions;
import data.Tuple;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import mapconfig.MapConfig;

import mapdata.Point;

import network.ServerAccess;

import state.ERoughCheckState;
import state.EState_FineCheckState;

import utils.CollectionHandler;
import utils.StringHandler;

import verify.VerifyHelper;

public class VerifyGetState
{
    /**
     * The only state the checks share; every scenario creates and registers through it, so the
     * checks depend on each other only through the server's own state.
     */
    private final ServerAccess server;
    
    public VerifyGetState(ServerAccess server)
    {
       this.server = server;
    }

    
    /**
     * Each check returns a different constant or null, so the set's size is the number of passed
     * checks. Example: 0 passes gives Failed, every constant present gives Success, and 9 of 14
     * gives Partly_Failed, because only a full set of constants counts as Success.
     */
    public VerificationResult<EState_FineCheckState> verify()
    {
        ERoughCheckState rough = ERoughCheckState.Failed;
        // addIfNotNull drops the null of a failed check, so only the constants of passed checks
        // end up here.
        Set<EState_FineCheckState> fine = new HashSet();

        // The checks run one after another, and each prints its headline first, so every error
        // printed to standard error follows the headline of the check that caused it.
        CollectionHandler.addIfNotNull(fine, checkEndpoint());
        CollectionHandler.addIfNotNull(fine, checkReadableReply());
        CollectionHandler.addIfNotNull(fine, checkGameIDUsed());
        CollectionHandler.addIfNotNull(fine, checkUserIDUsed());
        CollectionHandler.addIfNotNull(fine, checkIncorrectPlayerIDDetection());
        CollectionHandler.addIfNotNull(fine, checkCorrectStateID());
        CollectionHandler.addIfNotNull(fine, checkCorrectPlayerState());
        CollectionHandler.addIfNotNull(fine, checkCorrectMapStateBasic());
        CollectionHandler.addIfNotNull(fine, checkCorrectMapStateAdvanced());
        CollectionHandler.addIfNotNull(fine, checkCorrectMapCombination());
        CollectionHandler.addIfNotNull(fine, checkMapOnlySentOnceWithState());
        CollectionHandler.addIfNotNull(fine, checkWaitForBothPlayersToStartMapExchange());
        CollectionHandler.addIfNotNull(fine, checkForTurnBasedInteraction());
        CollectionHandler.addIfNotNull(fine, checkIfRulesAreVerified());
        
        // With no passes, rough keeps its starting value Failed. Otherwise it is raised to Success
        // and lowered again unless every enum constant was collected.
        if(fine.size() > 0)
        {
           rough = ERoughCheckState.Success;  
           if(fine.size() != EState_FineCheckState.values().length)
           {
               rough = ERoughCheckState.Partly_Failed;  
           }            
        }

        return new VerificationResult(rough, fine, EState_FineCheckState.class);
    }

    
    /**
     * Called at the start of every check, whether it later passes or not, so the headline appears
     * even when no error follows it.
     */
    private void reportErrorsHeadline(EState_FineCheckState state)
    {
        System.err.println("");
        System.err.println("The following errors are reported for STATE and test:" + state);        
    }    
    
    
    /**
     * Separates a malformed reply from an explicit refusal: a null envelope or a null state throws
     * and fails the caller's check, while a readable envelope gives true only for
     * ERequestState.Error.
     */
    private boolean doesEnvelopeIndicateAnError(ResponseEnvelope<?> env) throws Exception 
    {
        if(env == null)
        {
           throw new Exception("Response envelope sent from the server was null (this indicates a wrong/unexpected return message)."); 
        }
        
        if(env.getState() == null)
        {
           throw new Exception("Response envelope sent from the server arrived with an null state variable."); 
        }
        
        return env.getState() == ERequestState.Error;
    }
    
    
    /**
     * Registers two players, lets the player the server allows first send a valid half map, and
     * makes the other send an invalid one. It then expects an error envelope with both exception
     * name and message set, the valid sender's state to be Won and the invalid sender's state to
     * be Lost.
     */
    private EState_FineCheckState checkIfRulesAreVerified()
    {
       EState_FineCheckState result = EState_FineCheckState.PlayerCanLoseIfTheyMisbehave;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);
           Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
           PlayerID secondPlayerToSendInvalidMap = null;
           PlayerID firstPlayerToSendMap = null;
           
           // The loop stops at the first player allowed to send, so that player sends the valid
           // map and the other player from the tuple is the one that sends the invalid map.
           for(PlayerID eachPlayer : playerTuple.getTuple())
           {
                 if(VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                         gameID, 
                                                         eachPlayer))
                 {                    
                     //send valid one
                     server.sendValidHalfMap(gameID, eachPlayer);
                     secondPlayerToSendInvalidMap = playerTuple.getOther(eachPlayer);
                     firstPlayerToSendMap = eachPlayer;
                     break;
                 }
           }          
          
           
           //now we send an invalid one for the second map
           ResponseEnvelope<?> secondMapResponse = server.sendInvalidHalfMapRaw(gameID, secondPlayerToSendInvalidMap);
                     
           // A null state also fails this condition, so only an explicit Error state passes.
           if(secondMapResponse.getState() == null
              || secondMapResponse.getState() != ERequestState.Error)
           {
                 throw new Exception("Expected an error response (state=error in the response envelope) when sending an invalid map to the server, but did not get one. For game:"
                                    + gameID + " following player sent an invalid one:" + secondPlayerToSendInvalidMap);                              
           }
           
           
           // The server must explain the rejection: an empty exception message or an empty
           // exception name fails the check even when the state is Error.
           if(StringHandler.isEmpty(secondMapResponse.getExceptionMessage()) 
                   || StringHandler.isEmpty(secondMapResponse.getExceptionName()))
           {
              throw new Exception("Expected an error message and exception name in the response envelope when sending an invalid map, but did not get one. For game:"
                                    + gameID + " following player sent an invalid one:" + secondPlayerToSendInvalidMap);    
           }
           
           
           // The winner's state is read with requestGameState, while the loser's state is read as
           // a raw envelope and its data unwrapped on the next call, so a missing payload for the
           // loser also ends up in the catch below.
           GameState envelopeStatePlayerFirstMap_NoError = this.server.requestGameState(gameID, 
                                                                                       firstPlayerToSendMap);    
           
           ResponseEnvelope<GameState> envelopeStatePlayerSecondMap_Error = this.server.requestGameStateRaw(gameID, 
                                                                                                             secondPlayerToSendInvalidMap);
           
           //we now expect that the player who sent the valid map has won and the one who sent the invalid map has lost
           gameStateAnalysis(envelopeStatePlayerFirstMap_NoError, 
                             firstPlayerToSendMap,
                             EPlayerGameState.Won);
           gameStateAnalysis(envelopeStatePlayerSecondMap_Error.getData().get(), 
                             secondPlayerToSendInvalidMap,
                             EPlayerGameState.Lost);             
       }
       catch(Exception e)
       {
           result = null;
           System.err.println("Server seems to not correctly validate maps and handle business rule violations.");
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    
    
    /**
     * Scans the players in the state for the one whose unique ID equals playerid. A match with
     * another state throws at once. Null entries are skipped, and if no entry matches, the
     * exception lists every player ID the state did contain.
     */
    private void gameStateAnalysis(GameState state, 
                                   PlayerID playerid,
                                   EPlayerGameState expectedState) throws Exception
    {
       if(state == null)
       {
           throw new Exception("Game state was null for playerid:" + playerid);
       }
       
       boolean foundExpectedPlayer = false;
       
       for(PlayerState eachPlayer : state.getPlayers())
       {
            // The ID comparison uses Objects.equals, so an entry with a null unique ID is treated
            // as a non-match rather than throwing.
            if(eachPlayer != null 
               && Objects.equals(eachPlayer.getUniquePlayerID(),
                                 playerid.getID()))
            {
               foundExpectedPlayer = true;
               
               if(eachPlayer.getState() != expectedState)
               {
                    throw new Exception("State of player, based on the server response, was:" 
                                         + eachPlayer.getState() 
                                         + " but we have expected:" + expectedState + " for playerid:" + playerid);
               }
            }    
       }
       
       if(!foundExpectedPlayer)
       {
           throw new Exception("We have expected that we find a specific player but it was not part of the game state, missing player id:"
                                + playerid + " The game state contained following player ids:"
                                + state.getPlayers().stream().map(x -> x.getUniquePlayerID()).collect(Collectors.toList()));          
       }
    }
    
    
    /**
     * Registers just one player, so passing requires VerifyHelper to report that this lone player
     * may not send its map yet. Any exception, including one raised inside the helper, also fails
     * the check.
     */
    private EState_FineCheckState checkWaitForBothPlayersToStartMapExchange()
    {
       EState_FineCheckState result = EState_FineCheckState.WaitForTwoPlayersBeforeMapSending;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
                                             
           boolean playerOneCanSendMap = VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                                              gameID, 
                                                                              playerIDOne);
           
           
           //the only registered player must not be allowed to send its map yet
           if(playerOneCanSendMap)
           {                    
                 throw new Exception("Server did allow player one with ID " + playerIDOne + " to send the map before the second player has registered! For game: " + gameID);               
           }             
       }
       catch(Exception e)
       {
           result = null;
           System.err.println("Server seems to allow the exchanges of maps before both players have registered.");
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    
    
    /**
     * Passes only if both players each manage to send one valid half map and a later second send
     * by either player gets an error envelope. The server decides the turn order, which is why the
     * loop polls both players in every round.
     */
    private EState_FineCheckState checkMapOnlySentOnceWithState()
    {
       EState_FineCheckState result = EState_FineCheckState.MapCanOnlyBeSentOnce;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);           
           boolean sentMapPlayerOne = false;
           boolean sentMapPlayerTwo = false;
           boolean serverCorrectlyToldClientToAct = false;
                      
           // Ten rounds bound the polling. Example trace: round 0, player one may send and sends
           // its map; round 1, player two sends; round 2, player one may act again and sends a
           // second map, which must be rejected for the loop to end with success.
           for(int i = 0; i < 10; i++)
           {
               boolean playerOneCanSendMap = VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                                                   gameID, 
                                                                                   playerIDOne);
               boolean playerTwoCanSendMap = VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                                                   gameID, 
                                                                                   playerIDTwo);
               
               // When both players are allowed in the same round, only player one sends, because
               // the else-if skips player two for that round.
               if(playerOneCanSendMap)
               {                    
                     ResponseEnvelope<?> envelopeOne = server.sendValidHalfMapRaw(gameID, playerIDOne);
                     
                     
                     // The envelope of the first send is not inspected; only a repeated send is
                     // expected to produce an error, and a null envelope there throws inside
                     // doesEnvelopeIndicateAnError.
                     if(sentMapPlayerOne)
                     {
                        if(doesEnvelopeIndicateAnError(envelopeOne) == false)
                        {
                             throw new Exception("Server did allow player one with ID " + playerIDOne + " to send the map twice without an error (each player should only be able to send one half map for each game)! For game: " + gameID);               
                        }
                        else
                        {
                            // Reaching here means the server did let the player act again and
                            // rejected the duplicate map, which is the only path that sets this
                            // flag and leaves the loop early.
                            serverCorrectlyToldClientToAct = true;
                            break;
                        }
                     }
                     else
                     {
                        //set it correctly
                        sentMapPlayerOne = true;
                     }
               }
               else if(playerTwoCanSendMap)
               {                    
                     ResponseEnvelope<?> envelopeTwo = server.sendValidHalfMapRaw(gameID, playerIDTwo);
                     
                     if(sentMapPlayerTwo)
                     {
                         if(doesEnvelopeIndicateAnError(envelopeTwo) == false)
                         {
                             throw new Exception("Server did allow player two with ID " + playerIDTwo + " to send the map twice without an error  (each player should only be able to send one half map for each game)! For game: " + gameID);               
                         }
                         else
                         {
                             serverCorrectlyToldClientToAct = true;
                             break;
                         }
                     }
                     else
                     {
                        //set it correctly
                        sentMapPlayerTwo = true;
                     }
               }
               
                              
               // A round in which neither player may act fails at once. The message differs
               // depending on whether both maps were already sent, because after the exchange a
               // player should still be allowed to act.
               if(playerOneCanSendMap == false
                  && playerTwoCanSendMap == false)
               {
                     if(sentMapPlayerOne && sentMapPlayerTwo)
                     {
                         throw new Exception("Somehow the server told both players that they should not act, hence, no player was allowed to do anything AFTER sending the maps (e.g., to send moves - this should be allowed even if your server does not support it)! For game: " + gameID);
                     }
                     else
                     {
                         throw new Exception("Somehow the server told both players that they should not act, hence, no player was allowed to send its half map! For game: " + gameID);
                     }                    
               }
           } //for
          
           // After ten rounds: both maps sent without a rejected duplicate fails, both sent with
           // one passes, and anything else means the duplicate rule could not be tested at all.
           if(sentMapPlayerOne && sentMapPlayerTwo && serverCorrectlyToldClientToAct == false)
           {
               throw new Exception("Somehow the server did not allow the players to act after the inital map exchange (ShouldActNext in Game State)! For game: " + gameID);
           }
           else if(sentMapPlayerOne && sentMapPlayerTwo)
           {
               //successful test
           }
           else
           {
               throw new Exception("Somehow one (or both) of two players was (were) not able to send maps so that it could not be tested if the sending of two maps by the same player is prevented (possible reason: the server never allowed both players to send maps because their should act state was always set to wait):" 
                                    + gameID +
                                    " Player one:" + playerIDOne + " was able/allowed to send a single map:" + sentMapPlayerOne
                                    + ", Player two:" + playerIDTwo + " was able/allowed to send a single map:" + sentMapPlayerTwo);
           }          
       }
       catch(Exception e)
       {
           result = null;
           System.err.println("Something went wrong when testing if the server correctly handles situations where one player sends TWO maps in a row");
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    

    /**
     * Passes as long as the raw state request returns any envelope, even one with an error state.
     * Only a null reply fails it.
     */
    private EState_FineCheckState checkEndpoint()
    {
        EState_FineCheckState result = EState_FineCheckState.EndpointAvailable;
        reportErrorsHeadline(result);   
        
        try {
            
            GameID gameID = server.createNewGame();
            PlayerID playerIDOne = server.registerPlayer(gameID);
            server.registerPlayer(gameID);
            
            ResponseEnvelope envelope = server.requestGameStateRaw(gameID, playerIDOne);
            
            if(envelope == null)
            {
                throw new Exception("Endpoint seems not to be available for get state, we assume this because the envelope message was null (i.e., no reply or not understandable/expected reply). For game:" + gameID);
            }
        }
        catch(Exception e)
        {
            result = null;   
            System.err.println(e.getMessage());
        }
        
        return result; 
    }
    
    /**
     * Asks for the state with a new GameID that was never created and expects an Error state. It
     * then asks with the real ID and expects Okay, so a server that rejects every request cannot
     * pass.
     */
    private EState_FineCheckState checkGameIDUsed()
    {
       EState_FineCheckState result = EState_FineCheckState.GameIDUsed;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           server.registerPlayer(gameID);                      
           GameID randomUnknownGameID = new GameID();
                      
           
           //random, unknown game id -> does the server check it?      
           ResponseEnvelope envelope = this.server.requestGameStateRaw(randomUnknownGameID, 
                                                               playerIDOne);
           if(envelope == null
              || envelope.getState() != ERequestState.Error)
           {
             throw new Exception("game id handling seems not to be implemented for game state requests, hence we sent wrong game ids but the server did not send state=error back. For unexpected gameID:"+randomUnknownGameID);
           } 
                    
           ResponseEnvelope envelopeRealGameID = this.server.requestGameStateRaw(gameID, 
                                                               playerIDOne);
            if(envelopeRealGameID == null
              || envelopeRealGameID.getState() != ERequestState.Okay)
           {
             throw new Exception("use the correct game ID when requesting a game state such that everything should be fine, but got state:"+StringHandler.print(envelopeRealGameID));
           } 
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    
    
    /**
     * Requires exactly one player with ShouldActNext and exactly one with ShouldWait at three
     * points: after registration, after the first half map, and after the second half map. All
     * three states are requested as player one.
     */
    private EState_FineCheckState checkForTurnBasedInteraction()
    {
       EState_FineCheckState result = EState_FineCheckState.TurnBasedInteraction;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);
                 
           String gameStateIDChecked = "Analyze game state for game id:" + gameID + " and player ids:" + Arrays.asList(playerIDOne, playerIDTwo);           
           // BiConsumer cannot throw checked exceptions, so the lambda throws RuntimeException,
           // which the catch(Exception) below still catches. Example: states [ShouldActNext,
           // ShouldWait] pass, while [ShouldActNext, ShouldActNext] gives shouldActNextCount 2 and
           // fails.
           BiConsumer<GameState, String> checkIfOnlyOnePlayerIsAllowedToAct = (state, message) ->
           {
              long shouldActNextCount = state.getPlayers().stream().filter(x -> x.getState() == EPlayerGameState.ShouldActNext).count();
              long shouldWaitForActionCount = state.getPlayers().stream().filter(x -> x.getState() == EPlayerGameState.ShouldWait).count();
              String gameIDMessage = "For game state id: " + state.getGameStateId();
              
              if(shouldActNextCount != 1)
              {
                 throw new RuntimeException(message + "Expected that exactly one player is allowed to send actions, but got:" + shouldActNextCount + " players." + gameIDMessage);
              }
              
              if(shouldWaitForActionCount != 1)
              {
                 throw new RuntimeException(message + "Expected that exactly one player waits for its turn, but got:" + shouldWaitForActionCount + " players." + gameIDMessage);
              }              
           };
           
           
           GameState stateAfterRegister = this.server.requestGameState(gameID, 
                                                               playerIDOne);  

           checkIfOnlyOnePlayerIsAllowedToAct.accept(stateAfterRegister, "After registering two players." + gameStateIDChecked);
           
           
           
           Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
           // The player VerifyHelper allows sends first and the other player follows straight
           // away. If neither is allowed, the loop does nothing and only the final check after the
           // loop runs.
           for(PlayerID eachPlayer : playerTuple.getTuple())
           {
                 if(VerifyHelper.checkIfPlayerCanSendMap(server, gameID, eachPlayer) == false)
                 {
                    continue; 
                 }
                 
                 //send valid map for this player
                 server.sendValidHalfMap(gameID, eachPlayer);
                 
                 
                 // This state is taken between the two sends, so it checks the turn rule after
                 // exactly one map.
                 GameState stateAfterBothMaps = this.server.requestGameState(gameID, 
                                                                            playerIDOne);  

                 checkIfOnlyOnePlayerIsAllowedToAct.accept(stateAfterBothMaps, "After sending one map." +  gameStateIDChecked);
                 
                 //now send the second map
                 server.sendValidHalfMap(gameID, playerTuple.getOther(eachPlayer));                          
                 
                 break;
           }
           
           // If the loop sent both maps, this state comes after the full exchange; the same
           // exactly-one-acts rule must still hold.
           GameState stateAfterBothMaps = this.server.requestGameState(gameID, 
                                                                      playerIDOne);  

           checkIfOnlyOnePlayerIsAllowedToAct.accept(stateAfterBothMaps, "After sending two maps." + gameStateIDChecked);
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    
    
    /**
     * Unregistered-player check: a freshly random UniquePlayerIdentifier must get an Error state,
     * and then the real player one must get Okay for the same game, so blanket rejection also
     * fails.
     */
    private EState_FineCheckState checkIncorrectPlayerIDDetection()
    {
       EState_FineCheckState result = EState_FineCheckState.IncorrectPlayerID;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           server.registerPlayer(gameID);
           
           PlayerID randomPlayerID = new PlayerID(UniquePlayerIdentifier.random());
           
           //first use a random/unknown player id -> this should then produce a exception since this player id was not registered for the given game id
           ResponseEnvelope<GameState> stateFakePlayerId = this.server.requestGameStateRaw(gameID,
                                                                                    randomPlayerID);
           if(stateFakePlayerId == null
              || stateFakePlayerId.getState() != ERequestState.Error)
           {
               throw new Exception("A non existing player ID was sent to the server while asking for a game state, we have expected an reponse envelope indicating an error (state=error) but didn't get one, instead we got: " + StringHandler.print(stateFakePlayerId) + ". For gameID:" + gameID + ", player ID (should be non existing) used:" + randomPlayerID);
           }
           
           
           //now use one of the correct player ids, this should then give us a state without an error
           ResponseEnvelope<GameState> stateRealPlayerId = this.server.requestGameStateRaw(gameID,
                                                                                    playerIDOne);
           if(stateRealPlayerId == null
              || stateRealPlayerId.getState() != ERequestState.Okay)
           {
               throw new Exception("Requested a game state for an existing game id and an existing player id, expected to get a game id for the player and no errors should occur but got: " + StringHandler.print(stateRealPlayerId) + ". For gameID:" + gameID + ", player ID (should be existing) used:" + playerIDOne);
           }                      
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
              
       return result; 
    }
    
    
    /**
     * After both half maps are exchanged, checks how player IDs and positions are exposed. Each
     * real ID may appear in its own player's view but not both in one view, and the enemy position
     * must not match the real one in both views.
     */
    private EState_FineCheckState checkUserIDUsed()
    {
       EState_FineCheckState result = EState_FineCheckState.PlayerIDUsed;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);
           Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
           
           // The player allowed first sends, then the other sends immediately without asking
           // VerifyHelper, so the game reaches the state where both halves exist.
           for(PlayerID eachPlayer : playerTuple.getTuple())
           {
                 if(VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                         gameID,                                                          
                                                          eachPlayer))
                 {                                       
                    //first send a map for this player and, afterwards, the map of the other player
                     server.sendValidHalfMap(gameID, eachPlayer);
                     server.sendValidHalfMap(gameID, playerTuple.getOther(eachPlayer));
                     break;
                 }
           }           

           //now request with player ID one and two to see if we can differentiante by the state if these are the player id one and two we used for the registration
           GameState statePlayerOne = this.server.requestGameState(gameID, 
                                                                   playerIDOne);       
           GameState statePlayerTwo = this.server.requestGameState(gameID, 
                                                                   playerIDTwo);
           
           boolean foundPlayerOne = false;
           boolean foundPlayerTwo = false;
           
           //check the original player ID numbers should be only seen by the player item self (hence, the real ID will not be reported here)
           for(PlayerState eachPlayerState : statePlayerOne.getPlayers())
           {
              // Both flags start false and are set by scanning player one's view. Seeing both real
              // IDs in a single view means the other player's real ID was revealed.
              if(Objects.equals(eachPlayerState.getUniquePlayerID()
                              , playerIDOne.getID()))
              {
                foundPlayerOne = true;
              }
              
              if(Objects.equals(eachPlayerState.getUniquePlayerID()
                                 , playerIDTwo.getID()))
              {
                foundPlayerTwo = true;
              }
           }                        
           
           
           String playerIDState = "PlayerIDs reported in the game state when requesting it for player one:";
           for(PlayerState eachPlayerState : statePlayerOne.getPlayers())
           {
              playerIDState += " '" + eachPlayerState.getUniquePlayerID() + "'";              
           }      
           
           playerIDState += "PlayerIDs reported in the game state when requesting it for player two:";
           for(PlayerState eachPlayerState : statePlayerTwo.getPlayers())
           {
              playerIDState += " '" + eachPlayerState.getUniquePlayerID() + "'";              
           }           
           
           String playerIDsReceivedDuringRegister = "PlayerIDs received during player register: '" 
                                                    + playerIDOne.getID() + "' '" + playerIDTwo.getID() + "'";
           
           
           // This test looks only at player one's view. The flags are not reset afterwards, so the
           // next scan adds to them.
           if(foundPlayerOne && foundPlayerTwo)
           {
               throw new Exception("You should only show the real player ID to the player which already knows it during their requests but we could see both original player ids in the state message." +
                                    " " + playerIDState+
                                    " " + playerIDsReceivedDuringRegister +
                                    " For game:" + gameID);
           }
           
           //now do the same for the state requested by player two
           for(PlayerState eachPlayerState : statePlayerTwo.getPlayers())
           {
              // Adds player two's view to the same flags. Example: player one's view shows only ID
              // one and player two's view shows only ID two, so both flags end true and the check
              // passes.
              if(Objects.equals(eachPlayerState.getUniquePlayerID()
                              , playerIDOne.getID()))
              {
                foundPlayerOne = true;
              }
              
              if(Objects.equals(eachPlayerState.getUniquePlayerID()
                                 , playerIDTwo.getID()))
              {
                foundPlayerTwo = true;
              }
           }  
           
           // A real ID seen in neither view means the server dropped or renamed the registered
           // player instead of only hiding it from the other player.
           if(foundPlayerOne == false
              || foundPlayerTwo == false)
           {
                throw new Exception("Player was registered but was no longer present in the player state, hence we could not find all original player ids when analyzing the state for each player. " +
                                    playerIDState +
                                    playerIDsReceivedDuringRegister +
                                    " Checking for game:" + gameID);              
           }
           
           //check the player positions are not equal for each player -> e.g., for player one, the real position of player two should not be seen based on the map item self (for FIRST 10 ROUNDS!)
           PlayerPositions playerPosDataPlayerOne = getPlayerPosition(statePlayerOne);
           // Each PlayerPositions is built from a single view's map by getPlayerPosition, which
           // throws if either position marker is missing.
           PlayerPositions playerPosDataPlayerTwo = getPlayerPosition(statePlayerTwo);
           
           // The check fails only when both crosswise pairs agree, meaning each player sees the
           // other at that player's own reported position. Either pair differing counts as a
           // hidden enemy.
           if(playerPosDataPlayerOne.getEnemyPosition().equals(playerPosDataPlayerTwo.getMyPosition())
              && playerPosDataPlayerOne.getMyPosition().equals(playerPosDataPlayerTwo.getEnemyPosition()))
           {
              String positionInformation = "Position data based on the state requested for player one: " + playerPosDataPlayerOne
                                                  + " Position data based on the state requested for player two:" + playerPosDataPlayerTwo;
              
               throw new Exception("It seems as that the enemy player position is not hidden, e.g., when player one requests the game state then it could see the real position of player two based on the map data (but it should be a faked position for the first 10 rounds). Player pos details:" + positionInformation
                                   + " Checking for game:" + gameID);   
           }                      
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
       
       return result; 
    }
    
      
    /**
     * Registers a single player and passes if the raw state request returns a non-null envelope,
     * whatever its state.
     */
    private EState_FineCheckState checkReadableReply()
    {
        EState_FineCheckState result = EState_FineCheckState.ReadableReply;
        reportErrorsHeadline(result);   
        
        try 
        {         
           GameID gameID = server.createNewGame();
           PlayerID playerID = server.registerPlayer(gameID);
           ResponseEnvelope<GameState> gameStateMessage = server.requestGameStateRaw(gameID, playerID);
           
           if(gameStateMessage == null)
            {
                throw new Exception("State seems not to be readable, hence the game state message was null (wrong/unexpected response message). For game:" + gameID);
            }
        }
        catch(Exception e)
        {
            result = null;
            System.err.println(e.getMessage());
        }
        
        return result; 
    }
    
    
    /**
     * Two state requests with no game change between them, first for player one and then for
     * player two, must have equal state IDs. After one valid half map is sent, player one's new
     * state ID must differ from the first one.
     */
    private EState_FineCheckState checkCorrectStateID()
    {
       EState_FineCheckState result = EState_FineCheckState.CorrectStateID;
       reportErrorsHeadline(result);   
       
       try
       {
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);
           GameState envelopeStatePlayerOne_One = this.server.requestGameState(gameID, 
                                                                   playerIDOne);
           GameState envelopeStatePlayerTwo = this.server.requestGameState(gameID, 
                                                                   playerIDTwo);
           
           Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
           // Only the first player allowed sends a map, so exactly one half map separates the two
           // requests for player one.
           for(PlayerID eachPlayer : playerTuple.getTuple())
           {
                 if(VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                         gameID,                                                          
                                                          eachPlayer))
                 {                                       
                     server.sendValidHalfMap(gameID, eachPlayer);
                     break;
                 }
           }        
           
           GameState envelopeStatePlayerOne_Two = this.server.requestGameState(gameID, 
                                                                   playerIDOne);
           
           // isStateIdEqual throws on an empty ID, so a server without state IDs fails here before
           // either comparison can pass.
           if(isStateIdEqual(envelopeStatePlayerOne_One,
                         envelopeStatePlayerTwo) == false)
           {
                 throw new Exception("State ID should only change when new major state changes take place, however, here it seems that the state id was changes without such a major change."
                                      +" State ID After Player One Registration was:" + envelopeStatePlayerOne_One.getGameStateId() 
                                      +" State ID of a state requested directly afterwards without changes was:" + envelopeStatePlayerTwo.getGameStateId() 
                                      + " Both should be equal but were not."                                      
                                      + " Checking for game id:" + gameID);  
                                      
           }
           
           if(isStateIdEqual(envelopeStatePlayerOne_One,
                        envelopeStatePlayerOne_Two) == true)
           {
                 throw new Exception("State ID should change when new major state changes take place, however, even after sending a new map it did not change. So your server seems to not change the state ID when sending new half map data."
                                      +" State ID After Player One Registration was:" + envelopeStatePlayerOne_One.getGameStateId() 
                                      +" State ID after Send Map was:" + envelopeStatePlayerOne_Two.getGameStateId() 
                                      + " Both should NOT be equal but were."                                      
                                      + " Checking for game id:" + gameID);  
                                      
           }           
       }
       catch(Exception e)
       {
           result = null;   
           System.err.println(e.getMessage());
       }       
       
       return result; 
    }
        
    
    /**
     * Gives a fresh UUID text on every call, so the registration built from three calls has values
     * that will not match any other player's.
     */
    private String randomString()
    {
       return UUID.randomUUID().toString();
    }
    
        
    /**
     * Registers player one with random names and player two with the default registration. The
     * state for player one must list exactly two players, and player one's entry must carry the
     * registered last name.
     */
    private EState_FineCheckState checkCorrectPlayerState()
    {
       EState_FineCheckState result = EState_FineCheckState.CorrectPlayerState;
       reportErrorsHeadline(result);   
       
       try
       {
           
           PlayerRegistration playerRegPlayerOne = new PlayerRegistration(randomString(), 
                                                                          randomString(), 
                                                                          randomString());           
           GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(playerRegPlayerOne, 
                                                        gameID);
           server.registerPlayer(gameID);
           GameState envelopeStatePlayerOne = this.server.requestGameState(gameID, 
                                                                   playerIDOne);
           
           // The count is checked before the search, so a missing or extra player entry fails with
           // its own message.
           if(envelopeStatePlayerOne.getPlayers().size() != 2)
           {
               throw new Exception("Unexpected amount of players was returned by the state message! Should be 2 but was" +envelopeStatePlayerOne.getPlayers().size()+ " Checking for game id:" + gameID);
           }
           
           boolean foundMyPlayer = false;           
           // Holds placeholder text until player one's entry is found, so the failure message can
           // show the last name the server actually returned next to the expected one.
           String foundRandomLastName = "No last name could be extracted (e.g., because the player was not found based on the player id)";
           
           // Entries with other IDs are skipped. For player one's entry the returned last name is
           // recorded and compared with the registered one, and the loop stops on the first match.
           for(PlayerState eachServerPlayer : envelopeStatePlayerOne.getPlayers())
           {
              if(Objects.equals(eachServerPlayer.getUniquePlayerID()
                            , playerIDOne.getID()) == false)
              {
                 continue; 
              }
              else
              {
                 foundRandomLastName = eachServerPlayer.getLastName(); 
              }
              
              if(playerRegPlayerOne.getStudentLastName().equals(eachServerPlayer.getLastName()))   
              {
                  foundMyPlayer = true;
                  break;
              }                                                 
           }  
           
           if(foundMyPlayer == false)
           {
                 throw new Exception("Player Information seems to be missing from the state messages. We check if the last name of the player registration was contained in the state but could not find it."
                                      + "Expected random last name:" + playerRegPlayerOne.getStudentLastName()
                                      + " Found random last name in state message:" + foundRandomLastName                                       
                                      + " Checking for game id:" + gameID);  
           }          
       }
       catch(Exception e)
       {
           result = null;   
           System.err.println(e.getMessage());
       }       
       
       return result; 
    }
    
    
    /**
     * Creates a game, registers two players, lets the first allowed player send a valid half map
     * and the other follow at once, then returns player one's state with both sent maps in send
     * order. If no player was allowed to send, both maps stay null.
     */
    private FinishTillMapExchangeResultData finishTillMapExchange() throws Exception
    {
            GameID gameID = server.createNewGame();
           PlayerID playerIDOne = server.registerPlayer(gameID);
           PlayerID playerIDTwo = server.registerPlayer(gameID);                      
           Tuple<PlayerID> playerTuple = Tuple.of(playerIDOne, playerIDTwo);
           List<HalfMapNode> firstMapSent = null;
           List<HalfMapNode> secondMapSent = null;
           
           
           for(PlayerID eachPlayer : playerTuple.getTuple())
           {
                 if(VerifyHelper.checkIfPlayerCanSendMap(server, 
                                                         gameID, 
                                                          eachPlayer))
                 {                                       
                     //first send a map for this player and, afterwards, the map of the other player
                     firstMapSent = server.sendValidHalfMap(gameID, eachPlayer);
                     // The second player's map is sent without asking VerifyHelper whether that
                     // player may send.
                     secondMapSent = server.sendValidHalfMap(gameID, playerTuple.getOther(eachPlayer));
                     break;
                 }
           }
           
           
           //request the state containing the combined map
           GameState state = this.server.requestGameState(gameID, 
                                                         playerIDOne);    
          
           // A context line with the state ID and game ID, appended to the callers' error messages
           // so a failure points at the analysed state.
           String gameStateIDChecked = "Game State ID of the analyzed game state: '" + state.getGameStateId() + "' and game id:" + gameID;    
          
           return new FinishTillMapExchangeResultData(state, 
                                                      gameStateIDChecked,
                                                      firstMapSent,
                                                      secondMapSent);
    }
    
    
    /**
     * Needs the map in the returned state, then requires canFindSentMap to locate each half map as
     * sent, first and second separately, so each gets its own failure message.
     */
    private EState_FineCheckState checkCorrectMapStateAdvanced()
    {
       EState_FineCheckState result = EState_FineCheckState.CorrectMapStateAdvanced;
       reportErrorsHeadline(result);   
       
       try
       {
           FinishTillMapExchangeResultData exchangeData = finishTillMapExchange();
           List<HalfMapNode> firstMapSent = exchangeData.firstHalfMapSent;
           List<HalfMapNode> secondMapSent = exchangeData.secondHalfMapSent;    
           GameState state = exchangeData.gameState;
           String gameStateIDChecked = exchangeData.genericStateMessage;
    
           if(state.getMap() == null
              || state.getMap().isPresent() == false)
           {
              throw new Exception("Map information in state was null/missing, hence we have sent two map halfs to the server and tried to get the whole map back from the server but the map variable was null. " + gameStateIDChecked);
           }
           
           
           if(canFindSentMap(firstMapSent, 
                             state.getMap().get().getMapNodes()) == false)
           {
             throw new Exception("We have searched for the FIRST half map sent to the server but could not find it in the results sent back by the server (we assume that the same terrains in the same \"order\" sent to the server should also be contained in the game state)." + gameStateIDChecked);  
           }
           
           if(canFindSentMap(secondMapSent, 
                             state.getMap().get().getMapNodes()) == false)
           {
             throw new Exception("We have searched for the SECOND half map sent to the server but could not find it in the results sent back by the server (we assume that the same terrains in the same \"order\" sent to the server should also be contained in the game state)." + gameStateIDChecked);  
           }           
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
       return result; 
    }
    
    
    /**
     * Repeats the whole two-player exchange ten times and collects the largest y coordinate of
     * each full map. Both 7 and 3 must turn up, that is, at least one map eight rows high and one
     * four rows high, counting from 0.
     */
    private EState_FineCheckState checkCorrectMapCombination()
    {
       EState_FineCheckState result = EState_FineCheckState.CorrectMapCombination;
       reportErrorsHeadline(result);   
       
       try
       {
           //each time we expect a random combination between the 8x8 and the 4x15, hence we do 10 tries such that we should get mostly 2 at least (is a 50/50 anyway)
           int amountOfTries = 10;
           // A set keeps each distinct maximum once, so a run producing the same layout ten times
           // leaves a single value. Under the 50/50 assumption named in the message, a correctly
           // random server still fails with chance 2 × 0.5^10 = 1/512.
           Set<Integer> maxYCollection = new HashSet<>();
           
           for(int i = 0; i < amountOfTries; i++)
           {
                FinishTillMapExchangeResultData exchangeData = finishTillMapExchange();
               
                GameState state = exchangeData.gameState;
                String gameStateIDChecked = exchangeData.genericStateMessage;

                if(state.getMap() == null
                   || state.getMap().isPresent() == false)
                {
                   throw new Exception("Map information in state was null/missing, hence we have sent two map halfs to the server and tried to get the whole map back from the server but the map variable was null. " + gameStateIDChecked);
                }
                
                
                Set<FullMapNode> mapNodes =  state.getMap().get().getMapNodes();
                 // max() on an empty stream gives an empty OptionalInt, which the next check turns
                 // into a failure for an empty node set.
                 OptionalInt maxIntOptional = mapNodes.stream().mapToInt((node) -> 
                 {
                    return node.getY(); 
                 }).max();  
                 
                 
                if(maxIntOptional.isPresent() == false)
                {                    
                    throw new Exception("Map information seems to be incomplete/missing, check if really nodes are sent back from the server. " + gameStateIDChecked);
                }
                
                int maxY = maxIntOptional.getAsInt();
                maxYCollection.add(maxY);             
           }
           
           
           // Values other than 7 and 3 do not fail the check by themselves; only the absence of
           // one of these two does.
           boolean contains7 = maxYCollection.contains(7);
           boolean contains3 = maxYCollection.contains(3);
           
           
           if(contains7 == false
              || contains3 == false)
           {
               throw new Exception("Assumed that the server combines the maps both ways randomly to get 8x8 (was found:" + contains7 + ") and 4x15 (was found:" + contains3 + ") "
                                   + "full maps. But this seems not to be the case. Expecting a random 50/50 chance for each during this test and we try it 10 times. ");
         
           }                      
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
              
       return result; 
    }
    
    
    
    /**
     * Needs a present map whose node set holds exactly 64 nodes. Testing for emptiness first gives
     * an empty map its own message, separate from a wrong count.
     */
    private EState_FineCheckState checkCorrectMapStateBasic()
    {
       EState_FineCheckState result = EState_FineCheckState.CorrectMapStateBasic;
       reportErrorsHeadline(result);   
       
       try
       {
            FinishTillMapExchangeResultData exchangeData = finishTillMapExchange();           
           
            GameState state = exchangeData.gameState;
            String gameStateIDChecked = exchangeData.genericStateMessage;

            if(state.getMap() == null
               || state.getMap().isPresent() == false)
            {
               throw new Exception("Map information in state was null/missing, hence we have sent two map halfs to the server and tried to get the whole map back from the server but the map variable was null. " + gameStateIDChecked);
            }
            
            if(state.getMap().get().getMapNodes().isEmpty())
            {
                 throw new Exception("Map node list was empty, hence we have sent two map halfs to the server and tried to get the whole map back based on the state request - but the list of map nodes was completely empty (contained 0 entries)." + gameStateIDChecked);
            }
            
            if(state.getMap().get().getMapNodes().size() != 64)
            {
                 throw new Exception("Amount map nodes in the state message was not:64 Hence, as we have sent to map halfes to the server before we expect that the state message sent from the server now contains the complete map." + gameStateIDChecked);
            }           
       }
       catch(Exception e)
       {
           result = null;
           System.err.println(e.getMessage());
       }       
       
              
       return result; 
    }
    
    /**
     * Tries every received node as the top-left origin of the half map and compares terrains cell
     * by cell. It returns true as soon as one origin gives HALFMAP_NODE_COUNT matches, and false
     * if none does.
     */
    private boolean canFindSentMap(List<HalfMapNode> sent, Set<FullMapNode> received)
    {
       //determine X and Y based on all sent point and then try to match
       for(FullMapNode startinNodeReceived : received)
       {
           //we start search by combining the searched map
           int startX = startinNodeReceived.getX();
           // Sent coordinates are used as given from 0, while received coordinates are shifted by
           // the origin. Example: with the half map placed at origin (0,4), sent cell (2,1) is
           // compared with received cell (2,5).
           int startY = startinNodeReceived.getY();
           int amountOfMatchingNodes = 0;
           
           //from the starint x/y - we go always +1 for then X and Y (we have half map!) and check if we find all sent points
           outer:
           for(int x = 0; x <= MapConfig.MAX_HALFMAP_X; x++)
           {
               final int received_X = startX + x; 
               final int sent_X = x; 
               
               for(int y = 0; y <= MapConfig.MAX_HALFMAP_Y; y++)
               {
                   final int received_Y = startY + y;   
                   final int sent_Y = y; 
                   
                   // Each lookup streams the whole sent list and the whole received set, so the
                   // work grows with received nodes × half-map cells × collection sizes.
                   Optional<HalfMapNode> sentNode = sent.stream().filter(node -> node.getX() == sent_X).filter(node -> node.getY() == sent_Y).findAny();
                   Optional<FullMapNode> receivedNode = received.stream().filter(node -> node.getX() == received_X).filter(node -> node.getY() == received_Y).findAny();
                   
                   // A cell missing on either side is skipped without counting, so an origin near
                   // the map edge, whose cells fall outside the full map, collects fewer matches.
                   if(sentNode.isPresent() 
                      && receivedNode.isPresent())
                   {
                       //compare
                       ETerrain sentTerrain = sentNode.get().getTerrain();
                       ETerrain receivedTerrain = receivedNode.get().getTerrain();
                       
                       // A single terrain mismatch abandons this origin entirely, skipping its
                       // remaining cells, and the search moves on to the next received node.
                       if(sentTerrain != receivedTerrain)
                       {
                           break outer;
                       }
                       
                       amountOfMatchingNodes++;                       
                   }
               }  
           }           
           
           // Only an exact count succeeds, so an origin that matches part of the half map and then
           // runs off the map edge is rejected.
           if(amountOfMatchingNodes == MapConfig.HALFMAP_NODE_COUNT)
           {
              return true;
           }
       }
       
       return false;
    }
    
    /**
     * Throws if StringHandler reports either state ID empty, so callers never treat two missing
     * IDs as equal. Otherwise the IDs are compared with String.equals.
     */
    private boolean isStateIdEqual(GameState stateOne, GameState stateTwo) throws Exception
    {
       String IDOne = stateOne.getGameStateId();
       String IDTwo = stateTwo.getGameStateId();         
        
       if(StringHandler.isEmpty(IDOne) || StringHandler.isEmpty(IDTwo))
       {
          throw new Exception("State ids sent out by the server based on state endpoint responses seem to be null or empty");
       }
       
       return IDOne.equals(IDTwo);        
    }
    
    
    /**
     * Builds a PlayerPositions from one player's view by finding the first map node marked for the
     * enemy and the first marked for this player. It throws when the map or its nodes are missing.
     */
    private PlayerPositions getPlayerPosition(final GameState state) throws Exception
    {
       if(state == null
          || state.getMap() == null
          || state.getMap().isPresent() == false
          || CollectionHelper.hasValue(state.getMap().get().getMapNodes()) == false)
       {
          throw new Exception("Map information in state message was incompelte or missing, so we could not access the player position. Hence, the server does not correctly send out map data! State id:" + state);
       }
       
       // A node marked BothPlayerPosition matches either lookup, so when both players share a
       // field the same node serves as both positions.
       Function<EPlayerPositionState, Optional<FullMapNode>> getPlayerPos = (playerState) ->
       {
          return state.getMap().get().getMapNodes().stream().filter(x -> x.getPlayerPositionState() == playerState 
                                                                          || x.getPlayerPositionState() == EPlayerPositionState.BothPlayerPosition).findFirst();  
       };       
       
       Optional<FullMapNode> enemyPositionNode = getPlayerPos.apply(EPlayerPositionState.EnemyPlayerPosition);
       Optional<FullMapNode> myPositionNode = getPlayerPos.apply(EPlayerPositionState.MyPosition);
       
       
       // The enemy is checked before the own position, so when both markers are missing the error
       // reports the enemy.
       if(enemyPositionNode == null
          || enemyPositionNode.isPresent() == false)
       {
           throw new Exception("Enemy player position was not found in the state map. Hence, the server seems to not correctly place the enemy player. Note, during the first 10 rounds "
                           + "the enemy should not be placed on its real position BUT it still should be part of the map so that the client must not differentiate between a) enemy is on the map and b) enemy is not on the map - so that it becomes easier for you to implement the client. "
                           + "State id:" + state);
       }
       else if(myPositionNode == null
          || myPositionNode.isPresent() == false)
       {
           throw new Exception("My player position was not found in the state message map. Hence, the server seems to not correctly place my own player. State id:" + state);
       }
       
       
       // The Point for each position is built from the matched node, own position first and enemy
       // second, which is the order the PlayerPositions constructor receives.
       return new PlayerPositions(new Point(myPositionNode.get()), new Point(enemyPositionNode.get()));
    }
    
    
}
