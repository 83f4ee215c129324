/*
 * Renders a half map as text, with one line per y from 0 to MAX_HALFMAP_Y and one character per x.
 * Each cell shows w, g or m for its terrain, or a space when no node has that position, and the
 * node count is appended at the end. printToConsole prints the same string.
 */
package zenlavik;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.List;

import mapconfig.MapConfig;

public class ZenlaVik {

    public static void printToConsole(List<HalfMapNode> map) {
        System.out.println(print(map));
    }

    public static String print(List<HalfMapNode> map) {
        StringBuilder builder = new StringBuilder();

        for (int y = 0; y <= MapConfig.MAX_HALFMAP_Y; y++) {

            for (int x = 0; x <= MapConfig.MAX_HALFMAP_X; x++) {
                final int X = x;
                final int Y = y;
                // A linear search runs for every cell. With duplicate coordinates, findAny may
                // return either node.
                HalfMapNode node = map.stream().filter(n -> n.getX() == X && n.getY() == Y).findAny().orElse(null);
                if (node == null) {
                    builder.append(" ");
                    continue;
                }

                ETerrain terrain = node.getTerrain();

                // Any other terrain value appends nothing, which shortens that line.
                switch (terrain) {
                    case Water:
                        builder.append("w");
                        break;
                    case Grass:
                        builder.append("g");
                        break;
                    case Mountain:
                        builder.append("m");
                        break;
                }
            }

            builder.append(System.lineSeparator());
        }

        // Uses the list size, so duplicate or out-of-range nodes are counted here even though they
        // are not drawn.
        builder.append("Total map node count:" + map.size());

        return builder.toString();
    }

}
