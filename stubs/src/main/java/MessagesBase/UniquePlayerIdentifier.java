package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.UUID;

/**
 * Stand-in for the outside message classes: the ID of a registered player.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class UniquePlayerIdentifier {
    private String uniquePlayerID;

    private UniquePlayerIdentifier() {
    }

    public UniquePlayerIdentifier(String uniquePlayerID) {
        this.uniquePlayerID = uniquePlayerID;
    }

    public static UniquePlayerIdentifier random() {
        return new UniquePlayerIdentifier(UUID.randomUUID().toString());
    }

    public String getUniquePlayerID() {
        return uniquePlayerID;
    }
}
