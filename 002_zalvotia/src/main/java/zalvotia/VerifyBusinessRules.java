/*
 * Runs each business rule check against the server, prints every wrongly handled test run to
 * standard error, and condenses the passed rules into a verification result. The constructor fills
 * the rule list once. verify then executes each rule, using the map variant for map rules so that
 * the map that was used is printed as well. A rule adds its type to the passed set only when none
 * of its runs was handled wrongly.
 */
package zalvotia;

import Lists.CollectionHelper;

import config.PropertyValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zenlavik.ZenlaVik;

import network.ServerAccess;

import state.ERoughCheckState;

import utils.CollectionHandler;

import verifynetwork.VerificationResult;

public class VerifyBusinessRules {
    private final ServerAccess server;

    private final List<ABusinessRuleCheck> rules = new ArrayList<>();

    public VerifyBusinessRules(ServerAccess server) {
	this.server = server;
	fillRuleList();
    }

    private void fillRuleList() {
	rules.add(new CastleBusinessRuleCheck(server));
	rules.add(new AlternateSendingOfActionsRuleCheck(server));
	rules.add(new EnoughFieldTypeRuleCheck(server));
	rules.add(new CorrectCoordinatesRuleCheck(server));
	rules.add(new MapNodeCountRuleCheck(server));
	rules.add(new MaximumWaitingTimeRuleCheck(server));
	rules.add(new WaterBorderRuleCheck(server));
	rules.add(new TwoPlayerGameRuleCheck(server));
	rules.add(new NoIslandRuleCheck(server));
    }

    public VerificationResult<ERule_FineCheck> verify() {
	var propertyValues = new PropertyValues();
	// When the configuration turns rule checks off, no result is produced and the caller gets
	// null.
	if (!propertyValues.checkRules()) {
	    return null;
	}
	var rough = ERoughCheckState.Failed;
	Set<ERule_FineCheck> fine = new HashSet<>();
	rules.forEach(eachRule -> {
	    // Map rule checks go to verifyRuleMap so that their reports can include the map that was
	    // sent.
	    if (eachRule instanceof AMapBusinessRuleCheck) {
		CollectionHandler.addIfNotNull(fine, verifyRuleMap((AMapBusinessRuleCheck) eachRule));
	    } else {
		CollectionHandler.addIfNotNull(fine, verifyRule(eachRule));
	    }
	});
	// When no rule passed, the result is Failed. Otherwise the passed rules are counted against
	// the number of ERule_FineCheck constants: if every constant is present the result is Success,
	// and if only some are it is Partly_Failed.
	if (fine.size() > 0) {
	    rough = ERoughCheckState.Success;
	    if (fine.size() != ERule_FineCheck.values().length) {
		rough = ERoughCheckState.Partly_Failed;
	    }
	}
	return new VerificationResult<>(rough, fine, ERule_FineCheck.class);
    }

    private void reportErrorsHeadline(ERule_FineCheck rule) {
	System.err.println("");
	System.err.println("The following errors are reported for BUSINESS RULES:" + rule);
    }

    private ERule_FineCheck verifyRule(ABusinessRuleCheck<RuleTestResult> rule) {
	var result = rule.getCheckType();
	reportErrorsHeadline(result);
	rule.executeRule();
	if (CollectionHelper.hasValue(rule.getTestRunsIncorrectlyHandledByServer())) {
	    for (RuleTestResult eachIncorrectRun : rule.getTestRunsIncorrectlyHandledByServer()) {
		var expectedVerdict = eachIncorrectRun.getExpectedVerdict();
		// A run recorded without an exception still prints an entry, with a generic message in its
		// place.
		var recordedError = eachIncorrectRun.getFailedWith().orElse(new Exception("No specific errormessage was recorded"));
		String verdictLine = "The business rule test was sending data which one the server:" + expectedVerdict;
		String recordedErrorText = "Following Error text was recorded:" + recordedError.getMessage();
		System.err.println("NEW TEST DATA ENTRY");
		System.err.println(verdictLine);
		System.err.println(recordedErrorText);

	    }
	}
	// Returning null for a violated rule keeps its type out of the passed set built in verify.
	return rule.wasAnyRuleCheckViolated() ? null : result;
    }

    private ERule_FineCheck verifyRuleMap(AMapBusinessRuleCheck mapRule) {
	var result = mapRule.getCheckType();
	reportErrorsHeadline(result);
	mapRule.executeRule();
	if (CollectionHelper.hasValue(mapRule.getTestRunsIncorrectlyHandledByServer())) {
	    for (MapRuleTestResult eachIncorrectRun : mapRule.getTestRunsIncorrectlyHandledByServer()) {
		var expectedVerdict = eachIncorrectRun.getExpectedVerdict();
		var recordedError = eachIncorrectRun.getFailedWith().orElse(new Exception("No specific errormessage was recorded"));
		MapRuleTestRun mapRun = eachIncorrectRun.getRun().orElse(null);
		String verdictLine = "The business rule test was sending data which one the server:" + expectedVerdict;
		String recordedErrorText = "Following Error text was recorded:" + recordedError.getMessage();
		// A run without map data still prints an entry, stating that no map is available.
		String mapUsed = "Following Map Was used:" + (mapRun == null ? "No map data available"
			: System.lineSeparator() + ZenlaVik.print(mapRun.getMapNodes()));
		System.err.println("NEW TEST DATA ENTRY");
		System.err.println(verdictLine);
		System.err.println(recordedErrorText);
		System.err.println(mapUsed);

	    }
	}
	return mapRule.wasAnyRuleCheckViolated() ? null : result;
    }
}
