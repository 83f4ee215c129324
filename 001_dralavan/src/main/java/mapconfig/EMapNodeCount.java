/*
 * Names the three node-count cases a generated map can have; only Valid keeps the node-count rule.
 */
package mapconfig;

import Arrays.ArrayHelper;

public enum EMapNodeCount {
	Valid, TooHigh, TooLow;

	public static EMapNodeCount[] doNotViolateRule() {
		return ArrayHelper.toArray(new EMapNodeCount[] {Valid});
	}

	public boolean doesNotViolateRule() {
		return this == Valid;
	}

	public static EMapNodeCount[] doViolateRule() {
		return ArrayHelper.remove(values(), Valid);
	}
}
