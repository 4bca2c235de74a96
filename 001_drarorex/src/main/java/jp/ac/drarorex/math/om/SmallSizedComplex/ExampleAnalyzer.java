/*
 * Reads an interaction file and a protein-complex file, then reports on each complex of exactly
 * three proteins: which member pairs lack a recorded interaction, and whether some complex of four
 * or more members contains it. All the work runs in the constructor and is written to standard
 * output.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinComplexDataFileScanner;
import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ExampleAnalyzer {

	public ExampleAnalyzer(
			InteractionData interactionData ,
			List <ProteinCluster> listOfProteinComplexes ){

		int countSize3 = 0;
		Set<Collection<String>> examples = new HashSet<Collection<String>>();
		for(ProteinCluster targetCluster : listOfProteinComplexes){
			if ( targetCluster.size()==3){
				++countSize3;
				
				System.out.println(">>> " +targetCluster);

				//targetCluster is kept only if no complex of size 4 or more contains it.

				List<String> list = targetCluster.getListOfComponents();
				for(int index1=1 ; index1< list.size() ; ++index1)
					for( int index2=0 ; index2<index1 ; ++index2){					
						// Each unordered pair is visited once because index2 < index1, so a triple
						// gives three lookups, and a line is printed for every pair missing from
						// interactionData.
						SortedList <String> key = new SortedList <String> ( list.get(index1) , list.get(index2) );
						if( !interactionData.containsKey( key ))
							System.out.println( "No interaction:" + targetCluster);
					}

				boolean flagOfPos = true;

				// Every complex is scanned, not only up to the first match, so each containing
				// complex gets printed.
				for(ProteinCluster cluster : listOfProteinComplexes){
					if( cluster.size() >= 4
							&&	cluster.containsAll( targetCluster ) ){
						flagOfPos = false;	
						System.out.println( "INCLUDED IN " + cluster);
					}
				}

				if (flagOfPos)
					examples.add( targetCluster.getListOfComponents() );
				else{
					System.out.println( " contains dimer " +targetCluster);
					System.out.println();
				}
			}
		}
		System.out.println("size 3 = "+countSize3);
	}

	public static void main(String [] args){
		InteractionData interactionData = new InteractionData( new File(args[0]) );
		// scan() runs before the data reaches the analyzer, which then queries it with
		// containsKey.
		interactionData.scan();

		List <ProteinCluster> listOfProteinComplexes = ProteinComplexDataFileScanner.createProteinClustersByProteinClusterHashSet( new File(args[1]) );

		new ExampleAnalyzer( interactionData , listOfProteinComplexes );
	}
}
