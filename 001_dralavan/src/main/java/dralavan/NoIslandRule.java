/*
 * Checks that all non-water nodes form one region, connected through left, right, up and down
 * neighbours. check seeds a depth-first flood fill from any land node and uses getAdjacent to find
 * neighbours. It then compares the number of visited nodes with the total number of land nodes.
 */
package dralavan;

import MessagesBase.ETerrain;
import MessagesBase.HalfMapNode;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NoIslandRule implements IMapRule {

    @Override
    public void check(List<HalfMapNode> map) throws MapRuleViolatedException {

        Optional<HalfMapNode> startingNode = map.stream().filter(x -> x.getTerrain() != ETerrain.Water).findAny();

        // An all-water map has no land to split, so it passes.
        if (!startingNode.isPresent()) {
            return;
        }

        Set<HalfMapNode> visitedNodes = new HashSet<HalfMapNode>();
        Stack<HalfMapNode> nodesToContinue = new Stack<>();

        nodesToContinue.push(startingNode.get());

        // Flood fill over all reachable non-water nodes
        do {
            HalfMapNode nextNode = nodesToContinue.pop();


            // The visited filter runs at push time, so a node can sit on the stack twice, but
            // adding it to the set again changes nothing.
            visitedNodes.add(nextNode);

            getAdjacent(map, nextNode)
                    .stream()
                    .filter(x -> x.getTerrain() != ETerrain.Water)
                    .filter(x -> !visitedNodes.contains(x))
                    .forEach(x -> nodesToContinue.push(x));

        } while (!nodesToContinue.isEmpty());

        long nonWaterNodesCount = map.stream().filter(x -> x.getTerrain() != ETerrain.Water).count();

        // For example, 30 land nodes with only 27 reached means 3 lie in a separate region.
        if (nonWaterNodesCount != visitedNodes.size()) {
            throw new MapRuleViolatedException("Map contains islands");
        }
    }

    /**
     * Scans the whole list for nodes one step away along a single axis. Diagonals are excluded,
     * and edge positions or gaps in the list yield fewer neighbours.
     */
    private List<HalfMapNode> getAdjacent(List<HalfMapNode> map, HalfMapNode node) {
        int x = node.getX();
        int y = node.getY();

        List<HalfMapNode> leftRight = map.stream()
                .filter(n -> n.getX() == x - 1 || n.getX() == x + 1)
                .filter(n -> n.getY() == y)
                .collect(Collectors.toList());

        List<HalfMapNode> topBottom = map.stream()
                .filter(n -> n.getY() == y - 1 || n.getY() == y + 1)
                .filter(n -> n.getX() == x)
                .collect(Collectors.toList());

        return Stream.concat(leftRight.stream(), topBottom.stream()).collect(Collectors.toList());
    }

}
