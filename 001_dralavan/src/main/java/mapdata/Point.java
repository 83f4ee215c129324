/*
 * Immutable grid coordinate, built from x and y or from a half-map or full-map node, that can step
 * one cell right or down. Equality and hash code use only x and y, so points work as keys in hash
 * sets and maps.
 */
package mapdata;

import MessagesBase.HalfMapNode;

import MessagesGameState.FullMapNode;

import java.util.Objects;

/**
 * A map coordinate, equal by value.
 */
public class Point {
    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(HalfMapNode node) {
        this(node.getX(), node.getY());
    }

    public Point(FullMapNode node) {
        this(node.getX(), node.getY());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Adds 1 to x with no bounds check, so a step past the map edge still gives a point.
     */
    public Point right() {
        return new Point(x + 1, y);
    }

    public Point down() {
        return new Point(x, y + 1);
    }

    @Override
    public boolean equals(Object other) {
        // An instanceof test is false for null, so equals(null) gives false rather than throwing.
        if (!(other instanceof Point)) {
            return false;
        }
        Point point = (Point) other;
        return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "Point [x=" + x + ", y=" + y + "]";
    }
}
