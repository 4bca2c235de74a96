package jp.ac.drarorex.math.om.CommonTools;

import org.junit.Assert;
import org.junit.Test;

public class NormalDistributionTest {
	@Test
	public void testEstimateGivesTheStandardDeviation() {
		// mean 2, variance 4
		NormalDistribution normalDistribution = NormalDistribution.estimate(new double[] {0.0, 4.0});
		Assert.assertEquals("NormalDistribution [mu=2.0, sigma=2.0]", normalDistribution.toString());
		Assert.assertEquals(1 / (Math.sqrt(2 * Math.PI) * 2), normalDistribution.getProbability(2.0), 1e-12);
	}
}
