/*
 * Describes each border of the half map: forX and forY give the inclusive coordinate ranges of its
 * cells, validRange runs from 0 to limit and invalidRange from limit+1 to upperEnd. For Left that
 * means cells x=0, y=0..3, a valid water count of 0..1 and an invalid one of 2..3.
 */
package mapconfig;

import java.util.stream.IntStream;

import mapdata.FromTo;

public enum EWaterBorderMapConfig {
	Left(1, 3,      0, 0,   0, 3), Right(1, 3,    7, 7,    0, 3),
	Top(3, 7,       0, 7,   0, 0), Bottom(3, 7,   0, 7,   3, 3);

	public enum ValidInvalidBorder {
		valid, invalid;
	}

	private final int limit;
	private final int upperEnd;
	private final int xFrom;
	private final int xTo;
	private final int yFrom;
	private final int yTo;

	private EWaterBorderMapConfig(int validInvalidLimit, int upperEnd, int xFrom, int xTo, int yFrom, int yTo) {
		this.limit = validInvalidLimit;
		this.upperEnd = upperEnd;
		this.xFrom = xFrom;
		this.xTo = xTo;
		this.yFrom = yFrom;
		this.yTo = yTo;
	}

	public FromTo range(ValidInvalidBorder validIvalid) {
		return validIvalid == ValidInvalidBorder.invalid ? invalidRange() : validRange();
	}

	public FromTo invalidRange() {
		return new FromTo(limit + 1, upperEnd);
	}

	public FromTo validRange() {
		return new FromTo(0, limit);
	}

	public IntStream forX() {
		return IntStream.rangeClosed(xFrom, xTo);
	}

	public IntStream forY() {
		return IntStream.rangeClosed(yFrom, yTo);
	}
}
