/*
 * Writes one feature file per scoring view, listing every interacting pair with the score that
 * view gives it. script picks the file name, scores each key of the interaction data and reports
 * how many scores are non-negative. ppiMax and goMax build the views, goMax building one per
 * ontology from per-ontology data files. main loads the interaction file and runs ppiMax and then
 * goMax into the given output directory.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;

public class FeatureOutputFileMaker {
	
	InteractionData interactionData;
	InteractionDataByMap interactionDataByMap;
	File outDir;
	
	public FeatureOutputFileMaker( 
			InteractionData interactionData,
			File outDir){
		this.interactionData = interactionData;
		// Wraps the interaction data once, and every view built later is given this same instance.
		this.interactionDataByMap = new InteractionDataByMap( interactionData );
		this.outDir = outDir;
	}
	
	public void script( ScoringView scoringView ){
		
		String outFileName = scoringView.getId();
		System.out.println( outFileName );
		
		// Without an id the file is named after the view's class: toString gives "class pkg.Name",
		// the text after the last dot is "Name", and the file becomes Name.txt.
		if( outFileName.isEmpty() ){
			outFileName = scoringView.getClass().toString();
			int lastIndex = outFileName.lastIndexOf( "." );
			outFileName = outFileName.substring( lastIndex + 1 );
		}
		
		outFileName += ".txt";
		PrintWriter writer = null;
		try {
			writer = new PrintWriter( new BufferedWriter( new FileWriter( 
					new File( outDir, outFileName ) ) ) );
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		int counter = 0;
		int hitCounter = 0;
		// Each line holds the pair's proteins, each followed by a tab, and then the score.
		for( SortedList<String> key : interactionData.keySet() ){
			double value = 
				scoringView.getFeatureValueOfDouble( key.getArrayList() );
			for( String proteinId : key ){
				writer.print( proteinId + "\t" );
			}
			writer.println( value );
			counter++;
			
			// hitCounter counts scores of zero or more; both totals are printed after the loop.
			if( value >= 0.0 )
				hitCounter++;
		}
		
		System.out.println( counter );
		System.out.println( hitCounter );
		
		writer.close();
	}
	
	//-----------------------------------------------------------------------------------------------
	// The following scripts are used to produce feature values data
	//-----------------------------------------------------------------------------------------------
	
	void ppiMax(){
		// The id "key" makes the output file key.txt.
		ScoringView scoringView = new ScoringViewPPIWeightDiffToMax( interactionDataByMap, "key" );
		script( scoringView );
	}
	
	void goMax( String fileNamePrefix ){
		
		for( String ontology : NBCForHeterodimericComplexes.ONTOLOGIES ){
			// Input files are named prefix_ontology.txt, so prefix "data" and ontology "O" give
			// data_O.txt.
			File dataFile = 			
    			new File( fileNamePrefix + "_" + ontology + ".txt" );
			
			DataInTable goData = new DataInTable( dataFile );
			
			System.out.println( goData.size() );
			
			ScoringView scoringView = new ScoringViewExternalDataDiffToMax( interactionDataByMap, goData, 
					"SemanticSimDiffFromMax-" + ontology );
			script( scoringView );
		}
		
	}
	
	
	
	public static void main( String[] args ){
		
		//-----------------------------------
		// Define the input files
		//-----------------------------------
		
		File ppiFile = new File( args[1] );
		
		//=============================================================================================
		// GO
		//=============================================================================================
		
		String goDir = args[2];
		System.out.println( "GO dire is " + goDir );
		
		String[] inputToRandomWalk = new String[4];
		inputToRandomWalk[0] = args[3];
		inputToRandomWalk[1] = args[4];
		inputToRandomWalk[2] = "NA";
		inputToRandomWalk[3] = args[5];
		
		
		// The data are scanned before the maker is built, since its constructor passes them to
		// InteractionDataByMap.
		InteractionData interactionData = 
			new InteractionData( ppiFile );
		interactionData.scan();

		FeatureOutputFileMaker featureOutputFileMaker = 
			new FeatureOutputFileMaker( interactionData, new File( args[0] ) );
		featureOutputFileMaker.ppiMax();
		featureOutputFileMaker.goMax( goDir );
		
	}
			
}
