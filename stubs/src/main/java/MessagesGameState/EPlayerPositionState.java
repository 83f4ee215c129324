package MessagesGameState;

/**
 * Stand-in for the outside message classes: which player, if any, stands on a map node.
 */
public enum EPlayerPositionState {
    NoPlayerPresent, EnemyPlayerPosition, MyPosition, BothPlayerPosition
}
