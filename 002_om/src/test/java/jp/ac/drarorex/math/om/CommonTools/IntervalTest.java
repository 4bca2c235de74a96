/*
 * Exercises Interval as a half-open range printed as [start, end), covering overlap length and the
 * overlap test, value equality with matching hash codes, and extension to a covering span.
 */
package jp.ac.drarorex.math.om.CommonTools;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class IntervalTest {
	private Interval x1;
	private Interval x2;
	private Interval x3;
	private Interval x4;
	private Interval x5;
	private Interval x6;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		x1 = new Interval(3, 5);
		x2 = new Interval(4, 7);
		x3 = new Interval(5, 6);
		x4 = new Interval(3, 7);
		x5 = new Interval(10, 10);
		// x5 and x6 are separate objects with identical bounds, used for the equality and hash
		// checks.
		x6 = new Interval(10, 10);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testGetOverlapLengthWith() {
		// [5,6) lies inside [3,7), so the overlap is its own length of 1.
		Assert.assertEquals(x3.getOverlapLengthWith(x4), 1L);
		// [3,5) and [5,6) only touch at 5, which the first excludes, so they share nothing.
		Assert.assertEquals(x1.getOverlapLengthWith(x3), 0L);
	}

	@Test
	public void testHashCode() {
		Assert.assertEquals(x5.hashCode(), x6.hashCode());
	}

	@Test
	public void testEqualsObject() {
		Assert.assertEquals(x5, x6);
		// Equal yet not the same object shows that equality is by value.
		Assert.assertNotSame(x5, x6);
	}

	@Test
	public void testIsOverlapped() {
		Assert.assertEquals(x1.isOverlapped(x2), Boolean.valueOf(true));
		Assert.assertEquals(x1.isOverlapped(x3), Boolean.valueOf(false));
	}

	@Test
	public void testToString() {
		Assert.assertEquals(x1.toString(), "[3, 5)");
	}

	@Test
	public void testExtend() {
		// Extending [3,5) by [4,7) yields [3,7), the smallest interval covering both.
		Assert.assertEquals(x1.extend(x2), x4);
	}

	@Test
	public void testGetStart() {
		Assert.assertEquals(3L, x1.getStart());
	}

	@Test
	public void testGetEnd() {
		Assert.assertEquals(5L, x1.getEnd());
	}

}
