package MessagesGameState;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for the outside message classes: a game as one player sees it; the map is there once
 * both halves are in.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class GameState {
    private List<PlayerState> players;
    private String gameStateId;
    private FullMap map;

    private GameState() {
    }

    public GameState(List<PlayerState> players, String gameStateId, FullMap map) {
        this.players = players;
        this.gameStateId = gameStateId;
        this.map = map;
    }

    public List<PlayerState> getPlayers() {
        return players;
    }

    public String getGameStateId() {
        return gameStateId;
    }

    public Optional<FullMap> getMap() {
        return Optional.ofNullable(map);
    }
}
