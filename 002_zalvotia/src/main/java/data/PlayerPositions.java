/*
 * Holds two final point references, one for this player and one for the enemy, which can only be
 * read through getters or printed via toString.
 */
package data;

import mapdata.Point;

public class PlayerPositions {
    private final Point myPosition;
    private final Point enemyPosition;

    /**
     * Null arguments are accepted and stored as they are; toString then prints null for them.
     */
    public PlayerPositions(Point myPosition, Point enemyPosition) {
        super();
        this.myPosition = myPosition;
        this.enemyPosition = enemyPosition;
    }

    public Point getMyPosition() {
        return myPosition;
    }

    public Point getEnemyPosition() {
        return enemyPosition;
    }

    @Override
    public String toString() {
        return "PlayerPositions [myPosition=" + myPosition + ", enemyPosition=" + enemyPosition + "]";
    }

}
