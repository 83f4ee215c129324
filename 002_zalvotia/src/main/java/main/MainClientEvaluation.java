/*
 * Runs an integration check against a server on localhost. The port comes from the first argument
 * or the default. Standard error is redirected into a list before five verifiers run, one after
 * another, against one shared ServerAccess. Each verdict is then printed with the checks that
 * worked and those that did not, and the captured error lines follow at the end.
 */
package main;

import java.io.PrintStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import network.ServerAccess;

import state.EHalfmap_FineCheckState;
import state.ENew_FineCheckState;
import state.ERegister_FineCheckState;
import state.EState_FineCheckState;

import zalvotia.ERule_FineCheck;
import zalvotia.VerifyBusinessRules;

import verifynetwork.VerificationResult;
import verifynetwork.VerifiyGameNew;
import verifynetwork.VerifyGetState;
import verifynetwork.VerifyPlayerRegister;
import verifynetwork.VerifySendMap;

/**
 * Check this vs our server.
 * 
 */
public class MainClientEvaluation {

	private static final int DEFAULT_PORT = 18235;

	public static void main(String[] args) throws MalformedURLException {

		int portToUse = DEFAULT_PORT;
		if (args.length > 0) {
			try {
				// A non-numeric argument such as "abc" throws here, and the catch keeps the
				// default port in use.
				portToUse = Integer.parseInt(args[0]);
			} catch (Exception e) {
				System.out.println("Parsing the provided port number ==>" + args[0]
						+ "<== failed, using the default one:" + DEFAULT_PORT);
			}
		}
		System.out.println("Expecting the server to be running on your local PC/laptop and using the port:"
				+ portToUse + " Note, you can change the default port by supplying the port as a start parameter.");

		List<String> allErrorMessages = new ArrayList<>();
		// Only the String overloads of print and println are overridden, so they add to the list
		// instead of writing to the console.
		PrintStream errorStreamCatcher = new PrintStream(System.err) {
			@Override
			public void println(String x) {
				allErrorMessages.add(x);
			}

			@Override
			public void print(String x) {
				allErrorMessages.add(x);
			}
		};
		// Set before any verifier runs, so their error output lands in allErrorMessages and is
		// shown after the summary.
		System.setErr(errorStreamCatcher);

		System.out.println("Using following port:" + portToUse);
		ServerAccess server = new ServerAccess(portToUse);
		System.out.println("Server Connection Initalized");

		VerifiyGameNew gameNew = new VerifiyGameNew(server);
		VerifyPlayerRegister playerRegistered = new VerifyPlayerRegister(server);
		VerifySendMap sendMap = new VerifySendMap(server);
		VerifyGetState getState = new VerifyGetState(server);
		VerifyBusinessRules rules = new VerifyBusinessRules(server);

		// The report below is printed only after all five verifiers have finished.
		VerificationResult<ENew_FineCheckState> resultGameNew = gameNew.verify();
		VerificationResult<ERegister_FineCheckState> resultRegister = playerRegistered.verify();
		VerificationResult<EHalfmap_FineCheckState> resultSendMap = sendMap.verify();
		VerificationResult<EState_FineCheckState> resultState = getState.verify();
		VerificationResult<ERule_FineCheck> resultRules = rules.verify();

		System.out.println("");
		System.out.println("Test Client -- Automatic Integration Test Results");
		printResults("New", resultGameNew);
		printResults("Register", resultRegister);
		printResults("Send Map", resultSendMap);
		printResults("State", resultState);
		printResults("Rules", resultRules);
		System.out.println("");
		System.out.println("");
		System.out
				.println("Recorded error streams. Note, if no error is listed below an error header then this test was executed successfully:");
		// Printed through System.out, since System.err now only adds to the list.
		allErrorMessages.stream().forEach(x -> System.out.println(x));

	}

	/**
	 * Result is a raw type, so getFine() and getType() yield plain Objects. getType() must be an
	 * enum class, or getEnumConstants() returns null and the count line throws.
	 */
	private static void printResults(String header, VerificationResult result) {
		// A null result is skipped silently, so that verifier gets no section in the report.
		if (result == null) {
			return;
		}
		System.out.println("");
		System.out.println("Result for:" + header);
		System.out.println("General Verdict:" + result.getRough());
		// Example: three fine entries out of an enum with five constants prints "3 of 5".
		System.out.println("Sucessfull tests count " + result.getFine().size() + " of "
				+ result.getType().getEnumConstants().length);
		System.out.println("Details:");

		for (Object eachFine : result.getFine()) {
			System.out.println("worked:" + eachFine);
		}
		// Every enum constant not in the fine list is reported as not working.
		for (Object eachShouldWork : result.getType().getEnumConstants()) {
			if (!result.getFine().contains(eachShouldWork)) {
				System.out.println("did not work:" + eachShouldWork);
			}
		}

	}
}
