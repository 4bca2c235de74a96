/*
 * Builds positive and negative protein pairs from known complexes and an interaction table. The
 * constructor keeps every two-member complex as a positive and only prints whether its pair has an
 * interaction weight. It then calls createNegativeExamplexByPPI, which appends each interacting
 * pair that matches no known complex to negativeExamples. createNegativeExamplex offers a narrower
 * rule that draws pairs only from larger complexes. main reads the interaction and complex files,
 * prints both counts and writes the positives to a tab-separated file.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinClusterHashSet;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ExampleGeneratorFromKnownComplexesTypical implements ExampleGenerator {
	
	/**
	 * Set once in the constructor from a HashSet, so equal component lists appear only once.
	 */
	private List<Collection<String>> positiveExamples;
	/**
	 * Starts empty so createNegativeExamplexByPPI can append to it directly.
	 */
	private List<Collection<String>> negativeExamples = new ArrayList<Collection<String> >();
	
    public ExampleGeneratorFromKnownComplexesTypical(
    		InteractionData interactionData, 
    		List<ProteinCluster> listOfProteinComplexes ){
    	
    	// Set of positive examples
    	// HashSet is to omit duplications
    	
    	//-------------------------------------------------
    	// Determine the positive examples
    	//-------------------------------------------------
    	
    	Set<Collection<String>> examples = new HashSet<Collection<String>>();
    	
    	for( ProteinCluster targetCluster : listOfProteinComplexes ){
    			
    		// Every two-member complex becomes a positive; larger complexes play no part in
    		// choosing positives.
    		if( targetCluster.size() != 2 )
    			continue;
    		
    		List<String> list = targetCluster.getListOfComponents();
    		SortedList<String> key = 
    		new SortedList<String>( list.get(0), list.get(1) );
    		
    		// A missing interaction only prints a message; the complex is still added below either
    		// way.
    		if( !interactionData.containsKey( key ) )
    			System.out.println( "Positive example without the corresponding PPI:" + targetCluster );
    		
    		else{
    			System.out.println( "weight = " + interactionData.get( key) );
    		}
    		
    		examples.add( targetCluster.getListOfComponents() );
    	}		
    	
    	positiveExamples = new ArrayList<Collection<String> >( examples );
    	
    	//-------------------------------------------------
    	// Determine the negative examples
    	//-------------------------------------------------
    	
    	createNegativeExamplexByPPI( interactionData, listOfProteinComplexes );
    }
    
    /**
     * Treats every pair in the interaction data as a negative unless a known complex equals the
     * two-protein cluster built from it. Example: with complexes {A,B} and {C,D,E}, the
     * interaction A-B is printed as included, while C-D and A-F both become negatives. Results are
     * appended without deduplication, so a second call adds every pair again.
     */
    public void createNegativeExamplexByPPI( 
    		InteractionData interactionData, 
    		List<ProteinCluster> listOfProteinComplexes){
    	
    	for( SortedList<String> key : interactionData.keySet() ){
    		
    		//Build the interacting pair as a cluster to compare it with the known complexes
    		ProteinCluster proteinCluster = new ProteinClusterHashSet(null);
    		proteinCluster.add( key.get(0) );
    		proteinCluster.add( key.get(1) );
    		
    		// The match uses the equality defined by the cluster classes; indexOf then scans the
    		// list again only to print the matching complex.
    		if( listOfProteinComplexes.contains( proteinCluster ) ){
    			int index = listOfProteinComplexes.indexOf( proteinCluster );
    			System.out.println( "Negative: Included:"  + key + 
    					", " + listOfProteinComplexes.get( index ) );
    		}
    		else{
    			// Each negative is a HashSet of the key's proteins, so its iteration order is not
    			// fixed, unlike the list positives.
    			Collection<String> pair = new HashSet<String>();
    			for( String string : key ){
    				pair.add( string );
    			}
    			negativeExamples.add( pair );
    		}
    	}
    }
    
    
    
    /**
     * Unlike createNegativeExamplexByPPI, this takes pairs only from complexes of three or more
     * members, skips pairs equal to a known complex, deduplicates them and replaces
     * negativeExamples instead of appending.
     */
    public void createNegativeExamplex( 
    		InteractionData interactionData, 
    		List<ProteinCluster> listOfProteinComplexes){
    	
    	Set<Collection<String>> examples = new HashSet<Collection<String>>();
    	
		//Interacting protein pairs inside complexes of size three or more
		//are used as negative examples unless the pair is a known complex itself.
		for( ProteinCluster proteinCluster : listOfProteinComplexes ){
			
			if( proteinCluster.size() < 3 )
				continue;
			
			List<String> listOfComponents = proteinCluster.getListOfComponents();
			// The bounds visit each unordered pair once; four members give 6 pairs.
			for( int index1 = 0; index1 < listOfComponents.size() - 1; index1++ ){
				for( int index2 = index1 + 1; index2 < listOfComponents.size(); index2++ ){
					SortedList<String> key = new SortedList<String>( 
							listOfComponents.get( index1 ), listOfComponents.get( index2 ) );
					
					if( interactionData.containsKey( key ) ){
						
						//See if the list of complexes already contains this protein set
						List<String> pair = key.getArrayList();
						Set<String> set = new HashSet<String>( pair );

						boolean flagOfSizeTwo = true;
						for( ProteinCluster cluster : listOfProteinComplexes ){
							// Set comparison ignores member order, and the scan stops at the first
							// match.
							if( cluster.getSetOfComponents().equals( set ) ){
								flagOfSizeTwo = false;
								break;
							}
						}
						if( flagOfSizeTwo ){
							examples.add( pair );
						}
						
					}
				}
			}
		}
		negativeExamples = new ArrayList<Collection<String> >( examples );
    }

	@Override
	public List<Collection<String>> getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	public List<Collection<String>> getNegativeExamples() {
		return negativeExamples;
	}

	public static void main(String[] args){
		
		//-----------------------------------------------------------------------------------------------
		//Create an interaction data instance
		//-----------------------------------------------------------------------------------------------
		
		File interactionFileToRandomWalk = new File( args[0] );
		
		// The interaction file is read with this fixed weight power.
		Double weightPower = 21.0;
		
		InteractionData interactionData = 
			new InteractionData( interactionFileToRandomWalk, weightPower );
		// scan runs before the constructor, which looks pairs up in the data.
		interactionData.scan();
		
		File knownComplexFile = new File( args[1] );
		
	
		//--------------------------------------------------
		// Read the complex file
		//--------------------------------------------------

		List<ProteinCluster> listOfProteinComplexes = 
				ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet( knownComplexFile );
		
		//--------------------------------------------------
		// Utilize an instance of this class
		//--------------------------------------------------
		
		ExampleGeneratorFromKnownComplexesTypical exampleGeneratorFromKnownComplexes = 
			new ExampleGeneratorFromKnownComplexesTypical(interactionData, listOfProteinComplexes);
		
		System.out.println( exampleGeneratorFromKnownComplexes.getPositiveExamples().size() );
		
		System.out.println( exampleGeneratorFromKnownComplexes.getNegativeExamples().size() );
		
		PrintWriter writer = null;
		try {
			writer = new PrintWriter( new BufferedWriter( new FileWriter( args[2] ) ) );
		} catch (Exception e) {
			e.printStackTrace();
			// An output file that cannot be opened stops the program with status -1.
			System.exit(-1);
		}
		
		//Print 
		for( Collection<String> collection : exampleGeneratorFromKnownComplexes.getPositiveExamples() ){
			
			// Only positives are written, one per line with tab-separated members; negatives are
			// just counted.
			StringBuffer sb = new StringBuffer();
			for (String name : collection) {
				sb.append( name + "\t" );
			}
			// Drops the trailing tab; this needs a non-empty collection, since an empty one gives
			// index -1.
			sb.deleteCharAt(sb.length() - 1);
			
			//Print out
			writer.println(sb);
			
		}
		
		writer.close();
	}
	
	
	
}
