/*
 * Builds an expression table keyed by ORF name from a GeoPlatform. IDs whose ORF fails the yeast
 * protein-coding check are dropped, and rows that share an ORF are averaged column by column,
 * skipping nulls. Sample information is kept in column order. Two matrices can be joined side by
 * side, either keeping only the shared ORFs or padding the missing side with nulls, and each join
 * builds a new matrix. A matrix can also be written as tab-separated text, and main runs the path
 * from platform file to matrix to text file.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.StanfordMicroarrayDatabase.SMDPreClusteringFileScanner;

/**
 * A GeoMatrix merges a GeoPlatform's data.
 * 
 * 
 *
 */
public class GeoMatrix implements Serializable {
	/**
	 * A fixed serial version lets stored matrices be read back as long as the serialized form of
	 * the class stays unchanged.
	 */
	private static final long serialVersionUID = 201002151714L;
	
	/**
	 * Put between the two ids when matrices are merged, so ids "A" and "B" give "A; B".
	 */
	static String idDelimiter = "; ";
	
	String id;
	/**
	 * Position i of every row list belongs to element i of listOfSampleInformation, and both
	 * merges keep this by appending columns in the same order they append samples.
	 */
	Map<String,List<Double>> mapOfORFsToValues;
	/**
	 * The reference is final, but the merges fill the list's contents through addAll.
	 */
	final List<GeoSampleInformation> listOfSampleInformation;
	
	/**
	 * removeUnwantedIDs must run before keyReplacement so that filtered IDs never become rows;
	 * both maps passed on are changed in place.
	 */
	public GeoMatrix(GeoPlatform geoPlatform){
		this.id = geoPlatform.getId();
		listOfSampleInformation = geoPlatform.getSamples();
		Map<Integer,String> mapOfIDsToORFs = geoPlatform.getMapOfIDsToORFs();
		removeUnwantedIDs(mapOfIDsToORFs);
		mapOfORFsToValues
			= keyReplacement( mapOfIDsToORFs, 
					geoPlatform.getMapOfIDsToValues() );
		
	}
	
	/**
	 * Leaves id null; the merges use this empty matrix as the target they fill.
	 */
	public GeoMatrix(){
		mapOfORFsToValues = new HashMap();
		this.listOfSampleInformation = new ArrayList<GeoSampleInformation>();
	}
	
	public int orfSize(){ return mapOfORFsToValues.size(); }
	public int sampleSize(){ return listOfSampleInformation.size(); }
	
	/**
	 * Numbers follow HashMap iteration order, so the same ORF keeps its number only while the map
	 * is not modified.
	 */
	public Map<String,Integer> mapOfOrfNamesToNumbers(){
		Map<String,Integer> retVal = new HashMap();
		int value = 0;
		for(String key : mapOfORFsToValues.keySet())
			retVal.put(key, value++);
		return retVal;
	}
	
	/**
	 * Merges two GeoMatrices side by side, but ensures that all the rows match.
	 * This method saves the data as it is and returns a copy;
	 * 
	 */
	public GeoMatrix mergeStrictly(GeoMatrix geoMatrix){
		// Each result row is a new list, while the Double values in it are shared with both
		// inputs.
		GeoMatrix retVal = new GeoMatrix();
		
		retVal.id = this.id+idDelimiter+geoMatrix.id;
		retVal.listOfSampleInformation.addAll(this.listOfSampleInformation);
		retVal.listOfSampleInformation.addAll(geoMatrix.listOfSampleInformation);
		// Intersection of the key sets: with this {A,B} and the other {B,C}, only B is kept, left
		// values first and then right values.
		Set<String> keySet = new HashSet<String>();
		keySet.addAll(this.mapOfORFsToValues.keySet());
		keySet.retainAll(geoMatrix.mapOfORFsToValues.keySet());
		for( String key : keySet ){
			retVal.mapOfORFsToValues.put(key, new ArrayList<Double>());
			retVal.mapOfORFsToValues.get(key).addAll( this.mapOfORFsToValues.get(key) );
			retVal.mapOfORFsToValues.get(key).addAll( geoMatrix.mapOfORFsToValues.get(key) );
		}
		return retVal;
	}
	
	/**
	 * Merges two GeoMatrices side by side. 
	 * This method retains all the entries as it is and returns a copy;
	 * 
	 */
	public GeoMatrix merge(GeoMatrix geoMatrix){
		GeoMatrix retVal = new GeoMatrix();
		
		retVal.id = this.id+idDelimiter+geoMatrix.id;
		retVal.listOfSampleInformation.addAll(this.listOfSampleInformation);
		retVal.listOfSampleInformation.addAll(geoMatrix.listOfSampleInformation);
		for( String key : this.mapOfORFsToValues.keySet() )
			retVal.mapOfORFsToValues.put(key, new ArrayList<Double>(this.mapOfORFsToValues.get(key)));
		// An ORF found only on the left gets one null per right-hand sample; with 3 left and 2
		// right samples, A becomes [a1,a2,a3,null,null].
		for( String key : this.mapOfORFsToValues.keySet() ){
			if( ! geoMatrix.mapOfORFsToValues.containsKey(key) ){
				System.out.println("stuffing nulls in the right columns of "+key);
				List<Double> list = new ArrayList<Double>();
				for(int ii=0; ii<geoMatrix.listOfSampleInformation.size(); ii++)
					list.add(null);
				retVal.mapOfORFsToValues.get(key).addAll( list );
			}
		}
		// Shared keys get the right values appended to the copied left row; keys found only on the
		// right get one null per left sample and then their own values.
		for( String key : geoMatrix.mapOfORFsToValues.keySet() ){
			if( this.mapOfORFsToValues.containsKey(key) )
			retVal.mapOfORFsToValues.get(key).addAll( geoMatrix.mapOfORFsToValues.get(key) );
			else{
				System.out.println("stuffing nulls in the left columns of "+key);
				List<Double> list = new ArrayList<Double>();
				for(int ii=0; ii<this.listOfSampleInformation.size(); ii++)
					list.add(null);
				retVal.mapOfORFsToValues.put(key, list);
				retVal.mapOfORFsToValues.get(key).addAll( geoMatrix.mapOfORFsToValues.get(key) );
			}
		}
		return retVal;
	}
	
	public String getId() { return id; }
	public Map<String, List<Double>> getMapOfORFsToValues() { return mapOfORFsToValues; }
	public List<GeoSampleInformation> getSamples(){ return listOfSampleInformation; }
	
	/**
	 * Removes ORFs from the map which are not systematic names of protein-coding genes in yeast.
	 * 
	 * @param mapOfIDsToORFs
	 */
	void removeUnwantedIDs(Map<Integer,String> mapOfIDsToORFs){
		// IDs are collected first and removed afterwards, because removing from the map while
		// iterating its entrySet would throw ConcurrentModificationException.
		Set<Integer> removal = new HashSet<Integer>();
		for( Map.Entry<Integer, String> entry : mapOfIDsToORFs.entrySet() ){
			int id = entry.getKey();
			String orf = entry.getValue();
			if( ! SMDPreClusteringFileScanner.isSystematicNameOfProteinCodingGeneOfYeast(orf) )
				removal.add(id);
		}
		for(int id : removal){
			System.out.println("removing "+id+", "+mapOfIDsToORFs.get(id));
			mapOfIDsToORFs.remove(id);
		}
	}
	
	/**
	 * Side by side replace map keys of the expression levels.
	 */
	Map<String,List<Double>> keyReplacement(Map<Integer,String> mapOfIDsToORFs, 
			Map<Integer,List<Double>> mapOfIDsToValues){
		// Vectors are grouped by ORF because several IDs can map to the same ORF name.
		Map<String,List<List<Double>>> preMatrix = new HashMap();
		for( Map.Entry<Integer, String> entry : mapOfIDsToORFs.entrySet() ){
			int id = entry.getKey();
			String orf = entry.getValue();
			if( ! preMatrix.containsKey(orf) )
				preMatrix.put(orf, new ArrayList<List<Double>>() );
			preMatrix.get(orf).add( mapOfIDsToValues.get(id) );
			
			// Each consumed ID is removed from the caller's values map, so that map shrinks as
			// rows are built.
			mapOfIDsToValues.remove(id);
		}
		
		// procedure averaging
		Map<String,List<Double>> retVal = new HashMap();
		List<Double> newValue;
		for(String orf : preMatrix.keySet()){
			List<List<Double>> value = preMatrix.get(orf);
			// A lone vector is used as it stands, not copied or averaged.
			newValue = value.get(0);
			if( value.size() != 1 )
				newValue = mergeExpressionVectors(value);
			retVal.put(orf, newValue);
		}
		
		return retVal;
	}
	
	/**
	 * This method ignores nulls in adjacent lists (not rows but columns).
	 * It sets null values of the output if each rows of inputted matrix contains
	 *  only null at the adjacent list.
	 * 
	 * @param expressionVectors
	 */
	public static List<Double> 
	mergeExpressionVectors(
			List<List<Double>> expressionVectors ){
		// The column count comes from the first vector; for example [1.0,null] and [3.0,null] give
		// [2.0,null].
		List<Double> retVal 
			= new ArrayList<Double>();
		// Empty input prints an error and ends the JVM with status -1.
		if( expressionVectors.size() == 0 ){
			System.out.println("List<Double> "
					+ "merge(List<List<Double>> interactionDataAdjacentList): "
					+ "Error: interactionDataAdjacentList is empty.");
			System.exit(-1);
		}
		for( int indexOfExpressionLevel = 0;
				indexOfExpressionLevel < expressionVectors.get(0).size();
				indexOfExpressionLevel++)
		{
			int countOfNonNulls = 0;
			double sumOfNonNulls = 0;
			for( List<Double> list : expressionVectors ){
				Double x = list.get(indexOfExpressionLevel);
				if( x != null ){
					countOfNonNulls++;
					sumOfNonNulls += x;
				}
			}
			if( countOfNonNulls > 0 )
				retVal.add( sumOfNonNulls/countOfNonNulls );
			else
				// only if every value is null, set null.
				retVal.add( null );
		}
		return retVal;
	}
	
	/**
	 * Keys are collected first and removed afterwards, for the same iteration reason as in
	 * removeUnwantedIDs.
	 */
	public void retainAll(Set<String> orfsToRetain){
		Set<String> removable = new HashSet();
		for( String key : mapOfORFsToValues.keySet() )
			if( ! orfsToRetain.contains(key) ) 
				removable.add(key);
		for( String key : removable )
			mapOfORFsToValues.remove(key);
	}
	
	/**
	 * Not serialized but saved in a tab delimited text format.
	 * 
	 * @param file
	 */
	public void save(File file, String delimiter){
		// Writes the id line, then a line with each sample's toString followed by a tab, then one
		// line per ORF giving the name and its values, each followed by a tab; null values print
		// as "null".
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		}
		catch(Exception e) { e.printStackTrace(); }
		
		writer.println(id);
		
		for (GeoSampleInformation sample : listOfSampleInformation){
			writer.print(sample+"\t");
		}
		writer.println();
		
		for(String orfName : mapOfORFsToValues.keySet()){
			writer.print(orfName+"\t");
			for (Double value : mapOfORFsToValues.get(orfName))
				writer.print(value+"\t");
			writer.println();
		}
		writer.close();		
	}
	
	/**
	 * args[0] is the platform file to read and args[1] is the text file to write.
	 */
	public static void main(String[] args){
		File inFile = new File( args[0] );
		File outFile = new File( args[1] );
		String delimiter = "\t";
		
		GeoPlatform geoPlatform = new GeoPlatform(inFile);

		GeoMatrix geoMatrix = new GeoMatrix(geoPlatform);
		geoMatrix.save(outFile, delimiter);
	}

}
