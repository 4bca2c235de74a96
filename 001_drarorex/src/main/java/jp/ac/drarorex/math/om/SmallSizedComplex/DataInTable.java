package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * To store relations of objects into a symmetric table
 */
public class DataInTable{

	String [] index2Label;
	Map <String,Integer> label2Index = new HashMap <String,Integer>();

	double [][] table;//diagonal elements are zero.
	
	double MissingValue = 0;

	public DataInTable(File inFile) {
		this(inFile , 1);
	}

	//The rows of inFile may starts from any positive integer
	public DataInTable(File inFile , int offset) {
		// The first line holds the labels, and the first offset columns of every line are skipped.
		// Data row i (counting from 0) stores only its i values left of the diagonal, so no
		// diagonal value is stored by this constructor.
		System.out.println("Scanning " + inFile + " ...");
		
		Scanner scanner = null;
		try{
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}

		if(scanner.hasNext() ){
			//first row: label
			String [] labels = scanner.next().split("\t");
			// Example with offset 1: the header "name\tA\tB\tC" gives labels A, B, C. The data
			// line "B\t0.5" is row 1 and sets the (B, A) value to 0.5.
			index2Label = Arrays.copyOfRange(labels, offset, labels.length);
			for(int index=0 ; index<index2Label.length ; ++index)
				label2Index.put(index2Label[index], index);
		}

		// One row per label, so the file must not have more data lines than labels.
		table = new double [index2Label.length][];
		
		int rowNum = -1;
		while(scanner.hasNext()){
			rowNum += 1;
			table[rowNum] = new double [rowNum];
			
			String [] elements = scanner.next().split("\t");

			for(int columnNum=offset ; columnNum<rowNum+offset ; ++columnNum)
				table[rowNum][columnNum-offset] = Double.valueOf( elements[columnNum] );
		}
		scanner.close();
	}

	//inFile does not contain labels
	//Only the lower triangular part of the matrix must be stored in inFile.
	public DataInTable(File inFileOfGeneNames , File inFileOfCorrCoef) {
		loadColumnOfStrings(inFileOfGeneNames);
		loadMatrixOfCorrCoef(inFileOfCorrCoef);
	}

	/**
	 * Each string must be stored in each row. Space only beginning and trailing
	 * each string are discarded. Spaces in middle are preserved.
	 */
	private void loadColumnOfStrings(File inFile) {
		Scanner scanner = null;
		try{
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}

		List<String> list = new ArrayList<String>();
		int index = -1;
		while(scanner.hasNext()){
			// trim also drops a trailing carriage return from CRLF files. A repeated name maps to
			// the index of its last line.
			String string = scanner.next().trim();

			list.add(string);
			index += 1;
			label2Index.put(string,index);
		}
		scanner.close();

		index2Label = list.toArray(new String[0]);
	}
	
	/**
	 * Only the lower triangular part of the matrix must be stored in inFile.
	 */
	private void loadMatrixOfCorrCoef(File inFile) {
		// Row k (counting from 1) holds k comma-separated values, diagonal included, unlike the
		// tab-separated constructor. The number of rows must not exceed the number of names.
		Scanner scanner = null;
		try{
			scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}

		int rowNum = 0;

		table = new double [index2Label.length][];
	
		while(scanner.hasNext()){
			rowNum += 1;
			System.out.println( "loadMatrixOfCorrCoef: "+ rowNum);

			table[rowNum-1] = new double [rowNum];

			String [] elements  = scanner.next().split(",");
			for(int columnNum=0 ; columnNum<rowNum ; ++columnNum)
				table[rowNum-1][columnNum] = Double.valueOf( elements[columnNum] );
		}
		scanner.close();
	}

	public int size(){
		return index2Label.length;
	}
	
	/**
	 * @return Data corresponding to the index pair: index1 and index2.
	 */
	public double rawGetter(int index1 , int index2){
		try{
			// Only the lower triangle is stored, so the larger index selects the row.
			if( index1 < index2)// To get the upper triangular matrix
				return table[index2][index1];
			else
				return table[index1][index2];
		}catch(Exception e){
			e.printStackTrace();
			// A diagonal cell absent from the table reads as 0. Any other out-of-range pair ends
			// the program.
			if( index1 == index2)
				return 0;
			else
				System.exit(-1);			
		}
		return Double.MIN_VALUE;
	}
	
	/**
	 * @return Data corresponding to the label pair, or MissingValue if a label is unknown.
	 */
	public double get(String label1 , String label2){
		Integer index1 = label2Index.get(label1);
		Integer index2 = label2Index.get(label2);

		try{
			// An unknown label yields MissingValue rather than an error.
			if( (index1==null) || (index2==null) ){
				return MissingValue;
			}else{
				return rawGetter( label2Index.get(label1) , label2Index.get(label2) );
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(label1);
			System.out.println(label2);
			System.out.println( label2Index.get(label1) );
			System.out.println( label2Index.get(label2) );
			System.exit(-1);
		}
		return 0; 
	}

	
	/**
	 * usage of constructor
	 */
	public static void main(String [] args){
		File inFile1 = new File( args[0] );
		File inFile2 = new File( args[1] );

		DataInTable dataInTable = new DataInTable(inFile1 , inFile2);

		// Heap in use after loading.
		long memory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
		System.out.println( memory );

		System.out.println( dataInTable.get("YKL181W","YHR051W") );

	}
}
