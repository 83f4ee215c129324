/*
 * Runs the client's main against a StandInGameServer, captures what it prints, and checks the port
 * line, the verdict of each of the five groups, and the error report of the Rules group.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import server.StandInGameServer;

class MainClientEvaluationTest {

    /**
     * Swaps System.out for a buffer while main runs, and in finally puts the saved out and err
     * back, so a throwing main still leaves later tests printing normally. The buffer's text is
     * returned as lines.
     */
    private static List<String> runMain(String... args) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MainClientEvaluation.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString().lines().collect(Collectors.toList());
    }

    private static String verdict(List<String> lines, String group) {
        return lines.get(lines.indexOf("Result for:" + group) + 1).split("[: ]")[2];
    }

    @Test
    void checksTheServerAtTheGivenPortAndPrintsFiveGroups() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer standIn = StandInGameServer.start(0);
        int port = standIn.getAddress().getPort();
        List<String> lines;
        try {
            lines = runMain(String.valueOf(port));
        } finally {
            standIn.stop(0);
        }
        assertTrue(lines.contains("Using following port:" + port));
        assertEquals("Success", verdict(lines, "New"));
        assertEquals("Success", verdict(lines, "Register"));
        assertEquals("Success", verdict(lines, "Send Map"));
        // These two groups come back Partly_Failed because StandInGameServer accepts maps that
        // break the rules.
        assertEquals("Partly_Failed", verdict(lines, "State"));
        assertEquals("Partly_Failed", verdict(lines, "Rules"));
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("did not work:PlayerCanLoseIfTheyMisbehave")));
        // the recorded errors draw the maps the server wrongly accepted
        List<String> errors = lines.subList(lines.indexOf("Result for:Rules"), lines.size());
        assertTrue(errors.contains("Following Error text was recorded:Rule Test should have failed but did not"
                + " (the response envelope replied back when recieving a map should indicate an error but did not)."
                + " Hence, a business rule violation was not detected."));
        // The node-count line shows that a full 32-node map was drawn into the report.
        assertTrue(errors.contains("Total map node count:32"));
    }

    @Test
    void keepsTheDefaultPortWhenTheArgumentIsNoNumber() throws Exception {
        // No server is started here, so the test only requires that main falls back to 18235 and
        // still reaches the Rules group.
        List<String> lines = runMain("port");
        assertTrue(lines.contains("Parsing the provided port number ==>port<== failed, using the default one:18235"));
        assertTrue(lines.contains("Using following port:18235"));
        assertTrue(lines.contains("Result for:Rules"));
    }
}
