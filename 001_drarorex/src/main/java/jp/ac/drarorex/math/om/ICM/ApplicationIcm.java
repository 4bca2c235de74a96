/*
 * Clusters ORFs by combining expression data with protein interactions, all inside the
 * constructor. It loads BioGRID interactions and every serialized matrix in a directory but uses
 * only the first matrix, keeps its ORFs that appear in BioGRID, and numbers them. Those numbers
 * index the observed-value array, the interaction map with self-loops removed, and a prior built
 * from the WiPhi interaction file with K. EM runs on MyModel, and the hidden assignment for each
 * index is mapped back to ORF names and written as one line per cluster.
 */
package jp.ac.drarorex.math.om.ICM;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Serial;
import jp.ac.drarorex.math.om.GEOPlatform.GeoMatrix;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;

public class ApplicationIcm {
	BioGridInteractions bioGridInteractions;  // PPI データ
	List<GeoMatrix> listOfGEOMatrix; // microarray 発現データ
	
	ApplicationIcm( File fileOfBioGrid, File dirOfGeo, int K, File outFile, File fileOfWiPhi ){
		bioGridInteractions = new BioGridInteractions( fileOfBioGrid );
		listOfGEOMatrix = ApplicationIcm.load( dirOfGeo );
		
		// An empty directory listing leaves the list empty, so get(0) throws. With several
		// matrices, the choice follows listFiles order, which is unspecified.
		GeoMatrix geoMatrix = listOfGEOMatrix.get(0);
		
		
		InteractionData interactionData = new InteractionData(fileOfWiPhi);
		interactionData.scan();
		
		// BioGridとRMAで共通のオーサリング名のみに限定する。
		Set<String> bioGridOrfNames = bioGridInteractions.getSetOfOrfNames();
		geoMatrix.retainAll(bioGridOrfNames);  //　（RMAにあってBioGridになかった）含む名前を削除する。
		
		// Taken after retainAll, so the numbering covers only the ORFs kept.
		Map<String, Integer> mapOfOrfNamesToNumbers = geoMatrix.mapOfOrfNamesToNumbers();
		
		InteractionDataAdjacentList interactionDataAdjacentList = new InteractionDataAdjacentList(interactionData, mapOfOrfNamesToNumbers);
		PriorInteraction priorWiPhiRaw = new PriorInteraction( interactionDataAdjacentList, K );
		
		Map<String,List<Double>> vectors = geoMatrix.getMapOfORFsToValues();
		
		// Rows are ORF indices and columns are samples; every index in the map must be below
		// orfSize().
		double [][] observedData = new double [ geoMatrix.orfSize() ][ geoMatrix.sampleSize() ];
		
		// 観測値の初期化
		for( String orfName : mapOfOrfNamesToNumbers.keySet() ){
			int index = mapOfOrfNamesToNumbers.get(orfName);
			List<Double> vector = vectors.get(orfName);
			for( int columnIndex=0; columnIndex < geoMatrix.sampleSize(); columnIndex++ ){
				// Unboxing a null Double here throws NullPointerException, so every kept ORF needs
				// a value in every sample.
				observedData[index][columnIndex] = vector.get(columnIndex);
			}
		}
		
		// 相互作用情報
		Map<Integer, Set<Integer>>ppiMap = bioGridInteractions.getIndexedPpiMap(mapOfOrfNamesToNumbers);
		
		// 自己相互作用関係を削除する。
		for( int host : ppiMap.keySet() ){
			// Keeps a protein out of its own neighbour set.
			ppiMap.get(host).remove(host);
		}
		
		Map<Integer, Double> goldStandardDistribution = new BinsDoubleCreator().execute();
		ProbabilisticModel probabilisticModel = new MyModel(observedData, goldStandardDistribution, ppiMap, priorWiPhiRaw,  K );
		
		// 実行
		EMAlgorithm em = new EMAlgorithm(probabilisticModel);
		em.run();
		
		// results
		Map<Integer,List<String>> mapOfClusterToMembers = mapOfClusterToMembers(mapOfOrfNamesToNumbers, probabilisticModel.getHiddenVariables());
		save( outFile, mapOfClusterToMembers);
	}
	
	private void save( File outFile, Map<Integer, List<String>> mapOfClusterToMembers ) {
		PrintWriter writer = null;
		try{
			writer = new PrintWriter( new BufferedWriter( new FileWriter( outFile ) ) );
		} catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}
		// Writes one line per cluster, with names separated by tabs and a trailing tab. The
		// cluster ID is not written, and HashMap gives no fixed line order.
		for( List<String> list : mapOfClusterToMembers.values() ){
			for( String string : list ){
				writer.print( string + "\t" );
			}
			writer.println();
		}
		writer.close();
	}

	/**
	 * Groups ORF names under the cluster index that the hidden variables hold for each ORF's
	 * number; each name lands in exactly one list.
	 */
	Map<Integer,List<String>> mapOfClusterToMembers(
		Map<String, Integer> mapOfOrfNamesToNumbers,
		HardAssignmentHiddenVariable hiddenVariables) {
		
		Map<Integer,List<String>> retVal = new HashMap<Integer,List<String>>();
		for( String proteinID : mapOfOrfNamesToNumbers.keySet() ){
			int index = mapOfOrfNamesToNumbers.get(proteinID);
			int clusterID = hiddenVariables.get(index);
			if( !retVal.containsKey(clusterID) ){
				retVal.put( clusterID, new ArrayList<String>() );
			}
			retVal.get(clusterID).add(proteinID);
		}
		return retVal;
	}

	/**
	 * Prints, for each loaded matrix, its gene count and how many of those genes are BioGRID
	 * interactors; both retainAll directions give the same count.
	 */
	void overview(){
		Set<String> interactors = bioGridInteractions.getInteractors();
		System.out.println(
			"interactors= " + interactors.size()
			);
		
		for( GeoMatrix geoMatrix : listOfGEOMatrix ){
			System.out.println();
			System.out.println( geoMatrix.getId());
			
			
			
			Set<String> genes = geoMatrix.getMapOfORFsToValues().keySet();
			System.out.println(
				"genes= " + genes.size()
			);
			
			// genes のうち interactors に限定
			Set<String> x = new HashSet<String>(genes);
			x.retainAll(interactors);
			System.out.println(
				"x.retainAll(interactors);" + x.size()
			);

			//　interactors のうち genes に限定
			x = new HashSet<String>(interactors);
			x.retainAll(genes);
			System.out.println(
				"x.retainAll(genes);" + x.size()
			);
			
		}
	}

	public static List<GeoMatrix> load( File inDir ){
		List<GeoMatrix> retVal = new ArrayList<GeoMatrix>(); 

		// listFiles returns null when inDir is not a directory or cannot be read.
		File[] inFiles = inDir.listFiles();
		if( inFiles == null ){
			System.out.println("Not a directory: " + inDir);
			System.exit(-1);
		}
		Serial<GeoMatrix> serial = new Serial<GeoMatrix>();
		for( File inFile : inFiles ){
			// Only files whose names end in "serialized_matrix.txt" are loaded; others are
			// skipped.
			if( inFile.getName().endsWith("serialized_matrix.txt") ){
				GeoMatrix geoMatrix = serial.load(inFile);
				retVal.add( geoMatrix );

				// debug
				System.out.println( "matrixBy2DArray ID:" + geoMatrix.getId() );
				System.out.println( "matrixBy2DArray sample info.:" + geoMatrix.getSamples() );
			}
		}
		return retVal;
	}
	
	/**
	 * Arguments in order: BioGRID file, GEO matrix directory, K, output file, WiPhi file.
	 */
	public static void main( String[] args ){
		File fileOfBioGrid = new File( args[0] );
		File dirOfGeo = new File(args[1]);
		int K = Integer.valueOf( args[2] );
		File outFile = new File( args[3] );
		File fileOfWiPhi = new File( args[4] );
		new ApplicationIcm( fileOfBioGrid, dirOfGeo, K, outFile, fileOfWiPhi);
	}
}
