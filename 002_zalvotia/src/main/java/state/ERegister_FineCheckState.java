/*
 * Enumerates the fine-grained checks reported for player registration. Each constant keeps a
 * description, which toString renders as name, " : ", description.
 */
package state;

public enum ERegister_FineCheckState
{
    EndpointAvailable("Checks if the endpoint to register a new player was implemented."),
    GameIDUsed("Is the server verifying if the supplied game id is correct?"),
    RandomPlayerID("Is the server sending back random player IDs so that they can not be easily guessed?"),
    ReadableReply("Is the server sending the expected messagetype?");

    private final String message;

    ERegister_FineCheckState(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // Same output format as the sibling fine-check enums.
        return this.name() + " : " + this.message;
    }
}
