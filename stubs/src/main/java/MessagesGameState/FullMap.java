package MessagesGameState;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.Set;

/**
 * Stand-in for the outside message classes: the map joined from both halves.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class FullMap {
    private Set<FullMapNode> mapNodes;

    private FullMap() {
    }

    public FullMap(Set<FullMapNode> mapNodes) {
        this.mapNodes = mapNodes;
    }

    public Set<FullMapNode> getMapNodes() {
        return mapNodes;
    }
}
