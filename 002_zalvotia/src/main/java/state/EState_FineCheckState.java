/*
 * Enumerates the fine-grained checks reported for the game state endpoint and the game rules
 * observed through it. Each constant carries a description, and toString prints the name, " : "
 * and that description, as the other fine-check enums do.
 */
package state;

public enum EState_FineCheckState
{
    TurnBasedInteraction("Only one of the players should be able to act at each given moment."),

    EndpointAvailable("Checks if the endpoint to query game states was implemented."),
    GameIDUsed("Is the server verifying if the supplied game ID is correct?"),
    /**
     * One constant whose description covers two checks: hiding the opponent's real player ID, and
     * hiding the opponent's position during the first rounds.
     */
    PlayerIDUsed("Is the server hiding the player ID of the enemy player (when player 1 requests the" +
            " state then the Player ID of player 2 should not be the real Player ID of player 2 but a" +
            " fake one)?" +
            " Is the server trying to hide the position of the enemy player (during the first couple of rounds)?"),
    ReadableReply("Is the server sending the expected messagetype?"),
    IncorrectPlayerID("Does the server reply with an error if an unknown player ID is used?"),
    CorrectStateID("Is the server correctly handling the state ids (i.e., change the state id" +
            " only after major state changes have occured)?"),
    CorrectPlayerState("Is the server sending out the correct and all necessary player data?"),
    /**
     * Kept separate from CorrectMapStateAdvanced, so the node-count level and the terrain level of
     * map comparison can each be reported on their own.
     */
    CorrectMapStateBasic("Is the server sending out the map data which it has received previously? - basic checks, such as, node count"),
    CorrectMapStateAdvanced("Is the server sending out the map data which it has received previously? - advanced checks which, e.g., incorporate node terrains"),

    CorrectMapCombination("Is the server correctly and randomly combining both map halfes to get 8x8 and 4x16 maps?"),
    /**
     * The description limits each player to one half map per game, so a second send by the same
     * player is expected to be refused.
     */
    MapCanOnlyBeSentOnce("Each player should only be allowed to send a single half map once in a single game."),

    WaitForTwoPlayersBeforeMapSending("Server should wait for two players finish their registration before allowing to send maps."),

    /**
     * The description asks for three server reactions at once: detect the invalid map, answer with
     * an error, and make that player lose.
     */
    PlayerCanLoseIfTheyMisbehave("The test client will send an invalid map to the server, the server should " +
            "a) recognize this b) reply with an error/error message and c) the respective player should loose.");


    private final String message;

    EState_FineCheckState(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return this.name() + " : " + this.message;
    }
}
