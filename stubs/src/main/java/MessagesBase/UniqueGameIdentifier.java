package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * Stand-in for the outside message classes: the ID of a game, as the server hands it out.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class UniqueGameIdentifier {
    private String uniqueGameID;

    private UniqueGameIdentifier() {
    }

    public UniqueGameIdentifier(String uniqueGameID) {
        this.uniqueGameID = uniqueGameID;
    }

    public String getUniqueGameID() {
        return uniqueGameID;
    }
}
