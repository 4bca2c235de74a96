/*
 * Builds training pairs for a classifier of two-protein complexes. Positives are the component
 * sets of every given cluster of size two. Negatives are the protein groups keyed in the
 * interaction data that do not equal any positive. Both lists are filled once in the constructor,
 * and the getters return them as held.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ExampleGeneratorStrict implements ExampleGenerator {
	
	private List<Collection<String>> positiveExamples;
	private List<Collection<String>> negativeExamples;

	public ExampleGeneratorStrict( InteractionData interactionData, 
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
		
		negativeExamples = 
    		new ArrayList<Collection<String> >();
		
    	for( SortedList<String> key : interactionData.keySet() ){
    		
    		// Copying the key into a HashSet makes later comparison with positives depend only on
    		// membership, not on the key's order.
    		Collection<String> negative = 
    			new HashSet<String>( key.getArrayList() );
    		
    		// List.contains compares with equals, so a key is dropped only when some positive
    		// equals this set.
    		if( !positiveExamples.contains( negative ) )
    			negativeExamples.add( negative );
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
