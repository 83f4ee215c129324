/*
 * Enumerates the fine-grained checks reported for creating a new game, each with a description
 * that toString appends after the name and " : ".
 */
package state;

public enum ENew_FineCheckState
{
    EndpointAvailable("Checks if the endpoint to create a new game was implemented."),
    RandomGameID("Are we getting a random game id?"),
    GameIDCorrectLength("Check if the game ID contains out of multiple characters."),
    ReadableReply("Is the server sending the expected messagetype?");


    private final String message;

    ENew_FineCheckState(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return this.name() + " : " + this.message;
    }

}
