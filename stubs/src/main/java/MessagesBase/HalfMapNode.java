package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.Objects;

/**
 * Stand-in for the outside message classes: one node of a half map. Equal by value, so the map
 * rules can count distinct nodes.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class HalfMapNode {
    private int x;
    private int y;
    private boolean fortPresent;
    private ETerrain terrain;

    private HalfMapNode() {
    }

    public HalfMapNode(int x, int y, boolean fortPresent, ETerrain terrain) {
        this.x = x;
        this.y = y;
        this.fortPresent = fortPresent;
        this.terrain = terrain;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isFortPresent() {
        return fortPresent;
    }

    public ETerrain getTerrain() {
        return terrain;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HalfMapNode)) {
            return false;
        }
        HalfMapNode node = (HalfMapNode) other;
        return x == node.x && y == node.y && fortPresent == node.fortPresent && terrain == node.terrain;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, fortPresent, terrain);
    }
}
