package jp.ac.drarorex.math.om.ICM;

/**
 * Runs a probabilistic model: E-step then M-step, again and again, until the E-step replaces nothing.
 */
public class EMAlgorithm
{
	static final int MAX_ROUNDS = 1000;
	ProbabilisticModel probabilisticModel;

	public EMAlgorithm(ProbabilisticModel probabilisticModel)
	{
		this.probabilisticModel = probabilisticModel;
	}

	public void run()
	{
		for(int round = 1 ; round <= MAX_ROUNDS ; round++){
			System.out.println("EM round " + round);
			boolean replacedNothing = probabilisticModel.estep();
			probabilisticModel.mstep();
			if(replacedNothing) break;
		}
	}
}
