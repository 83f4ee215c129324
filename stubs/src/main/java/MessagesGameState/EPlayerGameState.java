package MessagesGameState;

/**
 * Stand-in for the outside message classes: what a player is to do next, or how its game ended.
 */
public enum EPlayerGameState {
    ShouldActNext, ShouldWait, Won, Lost
}
