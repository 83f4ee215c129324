/*
 * Accepts a half map only when exactly one node holds a fort and that fort stands on grass; any
 * other case throws MapRuleViolatedException.
 */
package dralavan;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.List;

public class CastleRule implements IMapRule {

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {
        long amountOfCastles = map.stream().filter(x -> x.isFortPresent()).count();

        boolean isAnyCastleNotOnFlatField = map.stream().anyMatch(x -> x.isFortPresent() && x.getTerrain() != ETerrain.Grass);

        // Zero forts or two forts on grass fail here as well.
        if (amountOfCastles == 1 && !isAnyCastleNotOnFlatField) {
            return;
        }

        throw new MapRuleViolatedException("Castles are incorrectly placed");
    }

}
