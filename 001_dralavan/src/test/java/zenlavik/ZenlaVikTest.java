/*
 * Checks ZenlaVik.print, which draws a map as one row of letters for each y, followed by a line
 * with the total node count.
 */
package zenlavik;

import static dralavan.TestMaps.VALID;
import static dralavan.TestMaps.map;
import static org.junit.jupiter.api.Assertions.assertEquals;

import MessagesBase.HalfMapNode;

import java.util.List;

import org.junit.jupiter.api.Test;

class ZenlaVikTest {

    @Test
    void printsOneLetterACellAndTheNodeCount() {
        String n = System.lineSeparator();
        assertEquals("gggggggg" + n + "gwwmggmg" + n + "ggwwgmgg" + n + "gggggggg" + n + "Total map node count:32",
                ZenlaVik.print(map(VALID)));
    }

    @Test
    void missingCellsPrintAsSpaceAndAllNodesCount() {
        List<HalfMapNode> map = map("wm");
        map.add(new HalfMapNode(9, 9, false, map.get(0).getTerrain()));
        String n = System.lineSeparator();
        assertEquals("wm      " + n + "        " + n + "        " + n + "        " + n + "Total map node count:3",
                ZenlaVik.print(map));
    }
}
