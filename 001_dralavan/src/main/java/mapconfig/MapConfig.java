/*
 * Half-map limits shared by the generators: coordinates run 0..7 by 0..3, giving 8 * 4 = 32 nodes.
 */
package mapconfig;

public class MapConfig {
	public static final int MIN_AMOUNT_WATER = 4;
	public static final int MIN_AMOUNT_GRASS = 15;
	public static final int MIN_AMOUNT_MOUNTAIN = 3;
	public static final int MAX_HALFMAP_X = 7;
	public static final int MAX_HALFMAP_Y = 3;
	public static final int HALFMAP_NODE_COUNT = (MAX_HALFMAP_X + 1) * (MAX_HALFMAP_Y + 1);
}
