/*
 * Builds the same two-protein positives as the strict generator, but draws negatives at random
 * from every protein seen in any interaction key. Those pairs need not actually interact. All work
 * happens in the constructor, and the getters return the lists it built.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ExampleGeneratorWide implements ExampleGenerator {
	
	private List<Collection<String>> positiveExamples;
	private List<Collection<String>> negativeExamples;

	public ExampleGeneratorWide( InteractionData interactionData, 
			List<ProteinCluster> listOfProteinComplexes ){
						
		//-------------------------------------------------
		// Positive examples
		//-------------------------------------------------
		positiveExamples = new ArrayList<Collection<String>>();
		for( ProteinCluster proteinCluster : listOfProteinComplexes ){
			if( proteinCluster.size() == 2 ){
				positiveExamples.add( proteinCluster.getSetOfComponents() );
				
			}
		}
				
		//-------------------------------------------------
		// Negative examples
		//-------------------------------------------------
		
		negativeExamples = new ArrayList<Collection<String> >();
		
		//Random pairs drawn from all proteins appearing in the interaction data
		Set<String> domainSet = new HashSet<String>();
		
		// Gathering into a set first gives each protein exactly one slot, so a protein seen in
		// many interactions is not drawn more often.
		for( SortedList<String> proteins : interactionData.keySet() ){
			for( String protein : proteins ){
				domainSet.add( protein );
			}
		}
		
		List<String> domain = new ArrayList<String>( domainSet );
		int size = domain.size();
		
		// Unseeded, so the negative sample differs from run to run.
		Random random = new Random();
		
		// The loop ends only once 100000 two-protein pairs not among the positives have been
		// accepted. The same pair can be accepted more than once.
		while( negativeExamples.size() < 100000 ){
	
			Collection<String> negative = new HashSet<String>();
			// Both picks can land on the same index. The HashSet then holds one protein, and the
			// size check below discards that draw. nextInt needs size above zero.
			negative.add( domain.get( random.nextInt( size ) ) );
			negative.add( domain.get( random.nextInt( size ) ) );
			if( negative.size() == 2 ){
				if( !positiveExamples.contains( negative ) ){
					negativeExamples.add( negative );
				}
			}
		}
	}

	@Override
	public List<Collection<String>> getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	public List<Collection<String>> getNegativeExamples() {
		return negativeExamples;
	}
}
