/*
 * Builds positive and negative protein-pair examples from an interaction table and a list of known
 * complexes. The constructor keeps each two-member complex whose pair is present in the
 * interaction data as a positive example, then calls createNegativeExamplexByPPI, which turns
 * every interacting pair that does not match a known complex into a negative.
 * createNegativeExamplex is a second way to build negatives, from pairs inside complexes of three
 * or more members; the constructor does not call it. The getters return the stored lists
 * themselves, and main writes only the positives to a file.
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

public class ExampleGeneratorFromKnownComplexes implements ExampleGenerator {

	/**
	 * Set only by the constructor, from a HashSet, so its order is whatever that set's iteration
	 * gives.
	 */
	private List <Collection<String> > positiveExamples;
	private List <Collection<String> > negativeExamples = new ArrayList<Collection<String>>();



	/**
	 * Positive examples are the known dimer complexes whose pair interacts.
	 */
	public ExampleGeneratorFromKnownComplexes(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes ){
		
		// Duplicate component lists collapse here, but List equality depends on order, so the same
		// two proteins listed in swapped order would count twice.
		Set<Collection<String>> examples = new HashSet<Collection<String>>();
		for(ProteinCluster targetCluster : listOfProteinComplexes){
			// Only complexes with exactly two members can become positives; larger complexes are
			// ignored here.
			if ( targetCluster.size()==2){
				List <String> list = targetCluster.getListOfComponents();
				SortedList <String> key = new SortedList <String>( list.get(0) , list.get(1) );
				// A dimer whose pair has no entry in the interaction data is printed and skipped,
				// so every positive is an interacting pair.
				if( !interactionData.containsKey( key )){
					System.out.println( "No interaction:" + targetCluster);					
					continue;
				}else{
				examples.add( targetCluster.getListOfComponents() );
				}
			}
		
		}
		positiveExamples = new ArrayList<Collection<String>>(examples);

		// Must run after positives are set only by convention; it reads the complex list, not
		// positiveExamples.
		createNegativeExamplexByPPI(interactionData , listOfProteinComplexes);
	}
	
	//size 2 range
	public void createNegativeExamplexByPPI(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes){
		// Every interacting pair is visited, so the number of negatives grows with the interaction
		// table, not with the number of positives.
		for(SortedList<String> key : interactionData.keySet()){
			ProteinCluster proteinCluster = new ProteinClusterHashSet(null);
			proteinCluster.add( key.get(0) );
			proteinCluster.add( key.get(1) );

			// The match depends on how ProteinCluster defines equality against the complexes in
			// the list.
			if( listOfProteinComplexes.contains(proteinCluster) ){
				int index = listOfProteinComplexes.indexOf(proteinCluster);
				System.out.println( "Negative: Included:" + key + ", " + listOfProteinComplexes.get(index));
			}else{
				Collection <String> pair = new HashSet<String>();
				for( String string : key)
					pair.add( string );
				// Appends to the field, so calling this method a second time adds the same pairs
				// again.
				negativeExamples.add( pair );
			}
		}
		
	}
	
	//size > 2 range
	public void createNegativeExamplex(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes){
		Set<Collection<String>> examples = new HashSet<Collection<String>>();
		for(ProteinCluster proteinCluster : listOfProteinComplexes)
			if ( proteinCluster.size() >= 3){
				// Every unordered pair of members is tried: a complex of 4 members gives 6 pairs.
				List<String> listOfComponents = proteinCluster.getListOfComponents();

				//すべてのペア
				for(int index1=0 ; index1 < listOfComponents.size()-1 ; ++index1)
					for( int index2=index1+1 ; index2<listOfComponents.size() ; ++index2){
						SortedList<String> key= new SortedList <String>( listOfComponents.get(index1) , listOfComponents.get(index2) );
						
						//ペアを含むwindowがあれば
						if( interactionData.containsKey( key) ){
							List <String> pair = key.getArrayList();
							Set <String> set= new HashSet<String>( pair );
							
							boolean flagOfSizeTwo=true;
							//負例が追加される条件は、正例に含まれないこと
							for( ProteinCluster cluster: listOfProteinComplexes)
								if ( cluster.getSetOfComponents().equals(set)){
									flagOfSizeTwo =false;
									break;
								}
							
							//そのペアが既知の二量体複合体でなければ
							if( flagOfSizeTwo)
								examples.add( pair );
						}
					}
			}
			// Runs once after the outer loop and replaces, rather than extends, whatever negatives
			// were stored before.
			negativeExamples = new ArrayList <Collection<String>>(examples);					
												
	}


	@Override
	public List <Collection<String> > getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	public List <Collection<String> > getNegativeExamples() {
		return negativeExamples;
	}

	//args : 0. window file 1. protein complex file 2. output file
	public static void main(String [] args){

		InteractionData interactionData = new InteractionData( new File(args[0]), 21.0 );
		interactionData.scan();

		List <ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet( new File(args[1]) );
		ExampleGeneratorFromKnownComplexes exampleGeneratorFromKnownComplexes
		= new ExampleGeneratorFromKnownComplexes( interactionData , listOfProteinComplexes );


		System.out.println( exampleGeneratorFromKnownComplexes.getPositiveExamples().size() );
		System.out.println( exampleGeneratorFromKnownComplexes.getNegativeExamples().size() );

		PrintWriter writer=null;
		try{
			writer=new PrintWriter(new BufferedWriter(new FileWriter(args[2])));
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}
		for( Collection<String> collection : exampleGeneratorFromKnownComplexes.getPositiveExamples() ){
			StringBuffer sb = new StringBuffer(); 
			for(String name : collection)
				sb.append(name+"\t");
			// Removes the trailing tab, so members A and B are written as "A<tab>B".
			sb.deleteCharAt(sb.length()-1);

			writer.println( sb );
		}
		writer.close();

	}
}
