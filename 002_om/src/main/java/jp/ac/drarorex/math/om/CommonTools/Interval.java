/*
 * Holds a half-open range of longs. It computes overlap length, an overlap test and the covering
 * interval. Equality and hashing use both ends.
 */
package jp.ac.drarorex.math.om.CommonTools;

/**
 * A half-open interval [start, end) of longs.
 */
public class Interval {
	private final long start;
	private final long end;

	public Interval(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public long getOverlapLengthWith(Interval other) {
		// Example: [0,10) and [5,20) give 10 - 5 = 5. Disjoint [0,3) and [5,8) give 3 - 5 = -2,
		// which is clamped to 0.
		return Math.max(0, Math.min(end, other.end) - Math.max(start, other.start));
	}

	public boolean isOverlapped(Interval other) {
		// Touching intervals such as [0,5) and [5,9) overlap by 0, so they count as not
		// overlapped.
		return getOverlapLengthWith(other) > 0;
	}

	/** The smallest interval holding both. */
	public Interval extend(Interval other) {
		return new Interval(Math.min(start, other.start), Math.max(end, other.end));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Interval && start == ((Interval) obj).start && end == ((Interval) obj).end;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(31 * start + end);
	}

	@Override
	public String toString() {
		return "[" + start + ", " + end + ")";
	}
}
