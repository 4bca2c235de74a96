/*
 * Pairs a scoring view, which gives a value for a set of proteins, with a pair of distributions
 * that turn such values into log-likelihoods. One object can then both score a candidate complex
 * and judge that score. Id and feature values go to the scoring view. Type, learning,
 * log-likelihood and divergence go to the distributions.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.Collection;
import java.util.List;

public class Feature {
	
	ScoringView scoringView;
	PairOfDistributions pairOfDistributions;
	
	public Feature(
			ScoringView scoringView,
			PairOfDistributions pairOfDistributions
			){
		
		this.scoringView = scoringView;
		this.pairOfDistributions = pairOfDistributions;
		
	}

	//-----------------------------------------------------------------------------------------------
	//ScoringView
	//-----------------------------------------------------------------------------------------------

	//ScoringView
	public String getId(){
		return scoringView.getId();
	}
	
	//ScoringView
	public void setId( String input ){
		// The id comes only from the scoring view. This setter prints the class and ends the JVM
		// with status -1 instead of changing anything.
		System.out.println( getClass() + ": setId: NA.");
		System.exit(-1);
	}
	
	//ScoringView
	public double getFeatureValueOfDouble(
			Collection<String> nodes ){
		return scoringView.getFeatureValueOfDouble( nodes );
	}
	
	//ScoringView
	public int getFeatureValueOfInt( Collection<String> nodes ){
		return scoringView.getFeatureValueOfInt( nodes );
	}

	//-----------------------------------------------------------------------------------------------
	//PairOfDistributions
	//-----------------------------------------------------------------------------------------------
	
	public String getType(){
		return pairOfDistributions.getType();
	}
	
	public double getLogLikelihood( double value ){
		return pairOfDistributions.getLogLikelihood( value ) ;
	}
	
	public double getLogLikelihood( int value ){
		return pairOfDistributions.getLogLikelihood( value ) ;
	}
	
	public void learn( 
			List<Collection<String>> positiveExamples,
			List<Collection<String>> negativeExamples,
			int pseudoCount ){
		
		// Hands over this feature's own scoring view together with the examples and pseudo-count.
		pairOfDistributions.learn( 
				positiveExamples, 
				negativeExamples, 
				pseudoCount, 
				scoringView );
	}
	
	public double getKullbackLeiblerDivergence(){
		return pairOfDistributions.getKullbackLeiblerDivergence();
	}

}
