/*
 * Builds positive and negative protein-pair examples, either by reading them from two
 * tab-separated files or from an interaction table and a list of known complexes. In the second
 * case the constructor first selects interacting dimers that no larger complex contains, shuffles
 * them, and then asks createNegativeExamplexByPPI for a number of randomly chosen interacting
 * non-complex pairs scaled from the positive count. submissionVersionOfcreateNegativeExamplexByPPI
 * and createNegativeExamplex are other ways to fill the negatives and overwrite the stored list
 * when called. main builds examples with a ratio of 1.0 and writes only the positives.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinClusterHashSet;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ExampleGeneratorFromKnownComplexes2013 implements ExampleGenerator {

	private List <Collection<String> > positiveExamples = new ArrayList<Collection<String>>();
	private List <Collection<String> > negativeExamples = new ArrayList<Collection<String>>();

	/**
	 * Each line is trimmed and split on tabs into one list appended to the given list; an empty
	 * line yields a list holding one empty string.
	 */
	public void load(File inFile, List <Collection<String> > set){

		Scanner scanner = null;
		try{
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}

		while(scanner.hasNext()){
			String line = scanner.next().trim();

			List <String> pair = new ArrayList <String>();
			for(String element : line.split("\t") )
					pair.add(element);
			set.add(pair);
		}
		scanner.close();
	}

	/**
	 * Both files are read in full before anything is printed, and nothing is shuffled or filtered
	 * in this path.
	 */
	public ExampleGeneratorFromKnownComplexes2013(File posFile , File negFile){
		load(posFile , positiveExamples);
		load(negFile , negativeExamples);

		System.out.println(positiveExamples);
		System.out.println();
		System.out.println(negativeExamples);
	}


	/**
	 * Positive examples are interacting dimer complexes not contained in a larger complex.
	 * The number of negative examples is negativeExampleRatio times the number of positive examples.
	 */
	public ExampleGeneratorFromKnownComplexes2013(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes , double negativeExampleRatio){
		
		Set<Collection<String>> examples = new HashSet<Collection<String>>();

		// Counts rejected dimers only; a dimer can raise both counters, and counterOfInclusion
		// rises once for every containing complex, so a dimer inside two larger complexes adds 2.
		int counterOfNoInteraction=0;
		int counterOfInclusion=0;

		for(ProteinCluster targetCluster : listOfProteinComplexes){
			//targetCluster is a dimer complex 
			if ( targetCluster.size()==2){
				List <String> list = targetCluster.getListOfComponents();
				SortedList <String> key = new SortedList <String>( list.get(0) , list.get(1) );

				// A dimer stays positive only if it interacts and no complex of three or more
				// members contains both its proteins.
				boolean flagOfPos = true;

				// Collects the reasons for rejection so they are printed together only when the
				// dimer is dropped.
				List <String> message = new ArrayList<String>();				
				message.add(targetCluster.toString());

				if( !interactionData.containsKey( key )){
					flagOfPos = false;
					++counterOfNoInteraction;				

					message.add(": No interaction.");
				}

				for(ProteinCluster cluster : listOfProteinComplexes){
					if( cluster.size() >= 3
							&&	cluster.containsAll( targetCluster ) ){
						flagOfPos = false;
						message.add(": included in "+cluster.toString());
						++counterOfInclusion;
					}
				}

				if (flagOfPos)
					examples.add( targetCluster.getListOfComponents() );
				else{
					System.out.println();
					for(String mes : message)
						System.out.println(mes);
				}
			}
		}
		positiveExamples = new ArrayList<Collection<String>>(examples);
		// The shuffle fixes a random order for callers; membership does not depend on it.
		Collections.shuffle(positiveExamples);
		System.out.println("#positive examples = " + positiveExamples.size() );
		System.out.println("#No interaction = " + counterOfNoInteraction);
		System.out.println("#Inclusion = " + counterOfInclusion);		

		// The negative count is truncated: 41 positives with a ratio of 0.5 give (int)20.5 = 20
		// negatives.
		createNegativeExamplexByPPI(interactionData , listOfProteinComplexes
				, (int)(negativeExampleRatio*positiveExamples.size()));
	}

	/**
	 * Chooses posSize interacting pairs at random among those that are not known complexes.
	 * 
	 * @param posSize number of negative examples to choose
	 */
	public void createNegativeExamplexByPPI(
			InteractionData interactionData
			, List <ProteinCluster> listOfProteinComplexes
			, int posSize
			){
		
		Set<Collection<String>> examples = new HashSet<Collection<String>>();

		List <ProteinCluster> candidates = new ArrayList<ProteinCluster>();

		for(SortedList<String> key : interactionData.keySet()){
			ProteinCluster proteinCluster = new ProteinClusterHashSet(null);
			proteinCluster.add( key.get(0) );
			proteinCluster.add( key.get(1) );

			// Candidates are all interacting pairs that do not equal a known complex, judged by
			// ProteinCluster equality.
			if( !listOfProteinComplexes.contains(proteinCluster) )
				candidates.add( proteinCluster );
		}

		// Draws posSize distinct candidate indexes, so posSize must not exceed the number of
		// candidates for the call to finish.
		Set<Integer> indexes = chooseElementsRandomly(candidates.size() , posSize);

		for( int index : indexes ){
			ProteinCluster proteinCluster = candidates.get(index);
			Collection <String> pair = proteinCluster.getSetOfComponents();
			examples.add( pair );
		}

		negativeExamples = new ArrayList <Collection<String>>(examples);					

		System.out.println("#Negative example = " + negativeExamples.size() );
	}

	/**
	 * Returns k distinct integers from 0 to n-1 by redrawing until the set reaches size k;
	 * repeated draws are absorbed by the HashSet, and k = 0 returns an empty set without drawing.
	 */
	public static Set<Integer> chooseElementsRandomly(int n , int k){
		HashSet<Integer> retVal = new HashSet<Integer> ();
		Random random = new Random();

		while ( retVal.size() < k) {
			// nextInt(n) throws IllegalArgumentException when n is zero or negative, so n must be
			// positive whenever k is above zero.
			int r = random.nextInt(n);
			retVal.add(r);
		}
		return retVal;
	}

	/*
	 * Each interacting pair that is not a known complex is kept with
	 * probability 0.0030739362562692122.
	 */
	public void submissionVersionOfcreateNegativeExamplexByPPI(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes){
		Set<Collection<String>> examples = new HashSet<Collection<String>>();
		
		// Unlike the method above, the number of negatives here is not fixed; it depends on how
		// many interacting non-complex pairs there are.
		for(SortedList<String> key : interactionData.keySet()){
			ProteinCluster proteinCluster = new ProteinClusterHashSet(null);
			proteinCluster.add( key.get(0) );
			proteinCluster.add( key.get(1) );

			if( listOfProteinComplexes.contains(proteinCluster) ){
				int index = listOfProteinComplexes.indexOf(proteinCluster);
				System.out.println( "Negative: Included:" + key + ", " + listOfProteinComplexes.get(index));
			}else{
				// A fresh Random is created for each pair, and a pair passes only when the draw is
				// at most the threshold.
				Random random = new Random();
				double r = random.nextDouble();

				//We must determine the value: 0.0030739362562692122 in advance.
				if( r> 0.0030739362562692122 )
					continue ;

				Collection <String> pair = new HashSet<String>();
				for( String string : key)
					pair.add( string );
				examples.add( pair );
			}
		}

		negativeExamples = new ArrayList <Collection<String>>(examples);					

		System.out.println("#Negative example = " + negativeExamples.size() );
	}


	//so slow
	public void createNegativeExamplex(InteractionData interactionData , List <ProteinCluster> listOfProteinComplexes){
		Set<Collection<String>> examples = new HashSet<Collection<String>>();

		System.out.println("Negative examples are created now.");


		// Only complexes with three or more members supply pairs here; each unordered member pair
		// is tried against the interaction data.
		for(ProteinCluster proteinCluster : listOfProteinComplexes)
			if ( proteinCluster.size() >= 3){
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
							// The pair is dropped when some known complex has exactly these two
							// members, so known dimers are never negatives.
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
		// Replaces any negatives stored before.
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


	public static void main(String [] args){

		// The interaction data is built with a second argument of 0.0 here, unlike the 21.0 passed
		// in the other generator.
		InteractionData interactionData = new InteractionData( new File(args[0]) , 0.0);
		interactionData.scan();

		List <ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet( new File(args[1]) );

		double negExampleRatio = 1.0;

		ExampleGeneratorFromKnownComplexes2013 exampleGeneratorFromKnownComplexes
			= new ExampleGeneratorFromKnownComplexes2013( interactionData , listOfProteinComplexes, negExampleRatio );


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
			// Drops the trailing tab, so a pair A, B is written as "A<tab>B".
			sb.deleteCharAt(sb.length()-1);

			writer.println( sb );
		}
		writer.close();
	}
}
