/*
 * Enumerates the fine-grained checks reported for sending half maps. Each constant stores a
 * description, and toString prints the constant name, " : " and that description.
 */
package state;

public enum EHalfmap_FineCheckState
{
    EndpointAvailable("Checks if the endpoint to send new map data to the server was implemented."),
    GameIDUsed("Is the server verifying if the supplied game id is correct?"),
    PlayerIDUsed("Is the server verifying is the supplied player id is correct?"),
    ReadableReplyWithOrWithoutState("Are we getting correct responses after sending a map to the" +
            " server. Note, we will try both ways (i.e., without assuming that the server supported" +
            " the state endpoint and with, it only has to work once)");

    private final String message;

    EHalfmap_FineCheckState(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // For example, GameIDUsed prints as "GameIDUsed : " followed by its description text.
        return this.name() + " : " + this.message;
    }
}
