package server;

import MessagesBase.HalfMap;
import MessagesBase.HalfMapNode;
import MessagesBase.PlayerRegistration;
import MessagesBase.ResponseEnvelope;
import MessagesBase.UniqueGameIdentifier;
import MessagesBase.UniquePlayerIdentifier;

import MessagesGameState.EPlayerGameState;
import MessagesGameState.EPlayerPositionState;
import MessagesGameState.FullMap;
import MessagesGameState.FullMapNode;
import MessagesGameState.GameState;
import MessagesGameState.PlayerState;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the game server that main.MainClientEvaluation checks, a host this project does not
 * contain. Games live in memory; it hands out games and players, takes one half map from each
 * player in turn and answers game states. It checks no map rules, no time limit and no moves.
 * Every answer is HTTP 200: a refused request gets an envelope with state Error.
 */
public class StandInGameServer {
    private static final int DEFAULT_PORT = 18235;

    private final ObjectMapper json = new ObjectMapper();
    private final Random random = new Random();
    private final Map<String, Game> games = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in game server listening on localhost:" + port);
    }

    /**
     * Listens on localhost only; port 0 takes a free port, which the returned server's address
     * tells.
     */
    public static HttpServer start(int port) throws IOException {
        // Without it every answer waits some 40 ms for the client's delayed acknowledgement.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/games", new StandInGameServer()::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().split("/"),
                    exchange.getRequestBody());
        } catch (Exception e) {
            answer = new ResponseEnvelope<>(e.getClass().getSimpleName(), e.getMessage());
        }
        byte[] body = json.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // path is "", "games", then the game ID and what is asked of that game
    private Object route(String method, String[] path, InputStream body) throws IOException {
        if (path.length == 2 && method.equals("GET")) {
            return newGame();
        }
        Game game = path.length > 3 ? games.get(path[2]) : null;
        if (game == null) {
            throw new IllegalArgumentException("Unknown game ID or request: " + String.join("/", path));
        }
        if (path.length == 4 && path[3].equals("players") && method.equals("POST")) {
            return game.register(json.readValue(body, PlayerRegistration.class));
        }
        if (path.length == 4 && path[3].equals("halfmaps") && method.equals("POST")) {
            return game.receive(json.readValue(body, HalfMap.class));
        }
        if (path.length == 5 && path[3].equals("states") && method.equals("GET")) {
            return new ResponseEnvelope<>(game.state(path[4]));
        }
        throw new IllegalArgumentException("Unknown request: " + method + " " + String.join("/", path));
    }

    private UniqueGameIdentifier newGame() {
        String gameID;
        do {
            gameID = random.ints(5, 'a', 'z' + 1)
                    .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
        } while (games.containsKey(gameID));
        games.put(gameID, new Game());
        return new UniqueGameIdentifier(gameID);
    }

    private static class Player {
        private final String id = UniquePlayerIdentifier.random().getUniquePlayerID();
        // what the other player sees in place of the real ID
        private final String madeUpId = UniquePlayerIdentifier.random().getUniquePlayerID();
        private final PlayerRegistration registration;
        private List<HalfMapNode> halfMap;
        private int offsetX;
        private int offsetY;

        private Player(PlayerRegistration registration) {
            this.registration = registration;
        }
    }

    private class Game {
        private final List<Player> players = new ArrayList<>();
        // index of the player who should act next, once two are registered
        private int turn;
        private String gameStateId = UUID.randomUUID().toString();

        private ResponseEnvelope<UniquePlayerIdentifier> register(PlayerRegistration registration) {
            if (players.size() == 2) {
                throw new IllegalStateException("This game has two players already");
            }
            Player player = new Player(registration);
            players.add(player);
            gameStateId = UUID.randomUUID().toString();
            return new ResponseEnvelope<>(new UniquePlayerIdentifier(player.id));
        }

        private ResponseEnvelope<Object> receive(HalfMap halfMap) {
            Player player = player(halfMap.getUniquePlayerID());
            if (players.size() < 2 || players.get(turn) != player) {
                throw new IllegalStateException("It is not this player's turn");
            }
            if (player.halfMap != null) {
                throw new IllegalStateException("This player has sent its half map already");
            }
            player.halfMap = halfMap.getMapNodes();
            turn = 1 - turn;
            // The second half goes below the first (8 by 8) or to its right (16 by 4).
            if (players.get(turn).halfMap != null) {
                boolean wide = random.nextBoolean();
                player.offsetX = wide ? 8 : 0;
                player.offsetY = wide ? 0 : 4;
            }
            gameStateId = UUID.randomUUID().toString();
            return new ResponseEnvelope<>();
        }

        private GameState state(String playerID) {
            Player asking = player(playerID);
            List<PlayerState> states = new ArrayList<>();
            for (Player each : players) {
                EPlayerGameState state = players.size() == 2 && players.get(turn) == each
                        ? EPlayerGameState.ShouldActNext : EPlayerGameState.ShouldWait;
                states.add(new PlayerState(each.registration.getStudentFirstName(),
                        each.registration.getStudentLastName(), each == asking ? each.id : each.madeUpId, state));
            }
            return new GameState(states, gameStateId, fullMap(asking));
        }

        /**
         * Null until both halves are in. The asking player's fort is MyPosition; the enemy shows on
         * a random node that holds no fort.
         */
        private FullMap fullMap(Player asking) {
            if (players.size() < 2 || players.stream().anyMatch(each -> each.halfMap == null)) {
                return null;
            }
            List<FullMapNode> nodes = new ArrayList<>();
            List<Integer> withoutFort = new ArrayList<>();
            for (Player owner : players) {
                for (HalfMapNode node : owner.halfMap) {
                    if (!node.isFortPresent()) {
                        withoutFort.add(nodes.size());
                    }
                    EPlayerPositionState position = owner == asking && node.isFortPresent()
                            ? EPlayerPositionState.MyPosition : EPlayerPositionState.NoPlayerPresent;
                    nodes.add(new FullMapNode(node.getX() + owner.offsetX, node.getY() + owner.offsetY,
                            node.getTerrain(), position));
                }
            }
            int enemy = withoutFort.get(random.nextInt(withoutFort.size()));
            FullMapNode hidden = nodes.get(enemy);
            nodes.set(enemy, new FullMapNode(hidden.getX(), hidden.getY(), hidden.getTerrain(),
                    EPlayerPositionState.EnemyPlayerPosition));
            return new FullMap(new HashSet<>(nodes));
        }

        private Player player(String playerID) {
            return players.stream().filter(each -> each.id.equals(playerID)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown player ID: " + playerID));
        }
    }
}
