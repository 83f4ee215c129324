package data;

import MessagesBase.UniqueGameIdentifier;

import Random.RandomHelper;

import java.util.Objects;

/**
 * A game's ID; equal by ID, so sets of IDs count each game once.
 */
public class GameID {
    private final String id;

    public GameID(UniqueGameIdentifier gameIdentifier) {
        this.id = gameIdentifier.getUniqueGameID();
    }

    /**
     * A random ID of 5 letters that no server has handed out.
     */
    public GameID() {
        this.id = RandomHelper.getRandom().ints(5, 'a', 'z' + 1)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    public String getID() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GameID && Objects.equals(id, ((GameID) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "GameID [" + id + "]";
    }
}
