package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.List;

/**
 * Stand-in for the outside message classes: the half map a player sends to the server.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class HalfMap {
    private String uniquePlayerID;
    private List<HalfMapNode> mapNodes;

    private HalfMap() {
    }

    public HalfMap(String uniquePlayerID, List<HalfMapNode> mapNodes) {
        this.uniquePlayerID = uniquePlayerID;
        this.mapNodes = mapNodes;
    }

    public String getUniquePlayerID() {
        return uniquePlayerID;
    }

    public List<HalfMapNode> getMapNodes() {
        return mapNodes;
    }
}
