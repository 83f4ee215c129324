package MessagesGameState;

import MessagesBase.ETerrain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * Stand-in for the outside message classes: one node of the full map, with the player standing on
 * it.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class FullMapNode {
    private int x;
    private int y;
    private ETerrain terrain;
    private EPlayerPositionState playerPositionState;

    private FullMapNode() {
    }

    public FullMapNode(int x, int y, ETerrain terrain, EPlayerPositionState playerPositionState) {
        this.x = x;
        this.y = y;
        this.terrain = terrain;
        this.playerPositionState = playerPositionState;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public ETerrain getTerrain() {
        return terrain;
    }

    public EPlayerPositionState getPlayerPositionState() {
        return playerPositionState;
    }
}
