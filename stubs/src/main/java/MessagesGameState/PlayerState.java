package MessagesGameState;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * Stand-in for the outside message classes: one player as the game state shows it.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class PlayerState {
    private String firstName;
    private String lastName;
    private String uniquePlayerID;
    private EPlayerGameState state;

    private PlayerState() {
    }

    public PlayerState(String firstName, String lastName, String uniquePlayerID, EPlayerGameState state) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.uniquePlayerID = uniquePlayerID;
        this.state = state;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUniquePlayerID() {
        return uniquePlayerID;
    }

    public EPlayerGameState getState() {
        return state;
    }
}
