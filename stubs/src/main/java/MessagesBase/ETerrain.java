package MessagesBase;

/**
 * Stand-in for the outside message classes: the terrain of a map node.
 */
public enum ETerrain {
    Grass, Mountain, Water
}
