/*
 * Bundles the outcome of a run up to the half-map exchange: the game state returned by the server,
 * a status text, and the two lists of half-map nodes that were sent.
 */
package data;

import MessagesBase.HalfMapNode;

import MessagesGameState.GameState;

import java.util.List;

public class FinishTillMapExchangeResultData {

    public GameState gameState;
    
    public String genericStateMessage;

    public List<HalfMapNode> firstHalfMapSent;
    public List<HalfMapNode> secondHalfMapSent;

    public FinishTillMapExchangeResultData(GameState gameState, String genericStateMessage, List<HalfMapNode> firstHalfMapSent,
            List<HalfMapNode> secondHalfMapSent) {
        super();
        this.gameState = gameState;
        this.genericStateMessage = genericStateMessage;
        // The lists are stored as given, not copied, so later changes made by the caller show
        // through these public fields.
        this.firstHalfMapSent = firstHalfMapSent;
        this.secondHalfMapSent = secondHalfMapSent;
    }

}
