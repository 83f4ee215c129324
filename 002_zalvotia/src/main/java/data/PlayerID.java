package data;

import MessagesBase.UniquePlayerIdentifier;

import java.util.Objects;

/**
 * A player's ID; equal by ID, so sets of IDs count each player once.
 */
public class PlayerID {
    private final String id;

    public PlayerID(UniquePlayerIdentifier playerIdentifier) {
        this.id = playerIdentifier.getUniquePlayerID();
    }

    /**
     * A random ID that no server has handed out.
     */
    public PlayerID() {
        this(UniquePlayerIdentifier.random());
    }

    public String getID() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlayerID && Objects.equals(id, ((PlayerID) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "PlayerID [" + id + "]";
    }
}
