/*
 * Parses a GEO platform text file, read line by line, into an ID-to-ORF table and per-ID value
 * lists that hold one entry per sample. scan first skips to the "ID\tORF" header and reads
 * platform rows until "!platform_table_end". It then gives each ID an empty list, and for each
 * "^SAMPLE = " line records the sample's title and accession and fills that sample's column. The
 * ORF map must be filled before any sample is read, because value slots are added only for its
 * IDs. Malformed input prints a message and ends the JVM.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class GeoPlatform {
	String id;
	/**
	 * TreeMap keeps IDs in ascending order, and mapOfIDsToValues is given this same key set.
	 */
	Map<Integer,String> mapOfIDsToORFs;
	/**
	 * Position i of each list holds the value from the i-th entry of samples, or null when that
	 * sample gave none.
	 */
	Map<Integer,List<Double>> mapOfIDsToValues;
	
	List<GeoSampleInformation> samples;

	
	// コンストラクタで読み込む。
	public GeoPlatform( File inFile ){
		id = inFile.getName();

		// ファイルから情報を読み込む
		mapOfIDsToORFs = new TreeMap<Integer,String>();
		mapOfIDsToValues = new TreeMap<Integer,List<Double>>();
		samples = new ArrayList<GeoSampleInformation>();
		scan(inFile);
	}
	
	void scan( File inFile ){
		// ラインを読み込む準備
		Scanner scanner = null;
		try {
			// The "\n" delimiter makes every token one line, so next() serves as a line reader
			// throughout.
			scanner = new Scanner( inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		// 以下のラインを飛ばす
		//		ID	ORF	SPOT_ID	SPOT_DESC	SPOT_X	SPOT_Y	BLOCK	ROW	COLUMN	NAME
		//		1	YAL041W	0-0	orf_coding_all_R62_dna	174	4.5	1	1	3	CDC26
		while( scanner.hasNext() ){
			// The header line itself is consumed here, so platform rows start at the next token.
			if( scanner.next().startsWith("ID\tORF") ){
				break;
			}
		}
		
		// mapOfIDsToORFs を埋める
		setMapOfIDsToORFs(scanner);
		 
		// mapOfIDsToValues を埋める為の準備
		for( int i : mapOfIDsToORFs.keySet() ){
			mapOfIDsToValues.put(i,  new ArrayList<Double>() );
		}
		
		//　以下のラインを繰り返し読み込む
		// ^SAMPLE = ......
		while( scanner.hasNext() ){
			String line = scanner.next();
			if( line.startsWith("^SAMPLE = ") ){
				setSamples(scanner);
				// Must follow setSamples, which stops just after "!sample_table_begin", so this
				// call starts at the column header line.
				setMapOfIDsToValues(scanner);
			}
		}
		scanner.close();
	}
	
	// mapOfIDsToORFs の読み込み
	void setMapOfIDsToORFs( Scanner scanner ){
		while( scanner.hasNext() ){
			String line = scanner.next();
			if( line.startsWith("!platform_table_end") ){
				break;
			}
			String[] values = line.split("\t");
			// A non-integer ID throws NumberFormatException out of the constructor; a repeated ID
			// exits.
			int key = Integer.valueOf( values[0] );
			String value = values[1].trim();
			if( mapOfIDsToORFs.containsKey(key) ){
				System.out.println( "The same ID has come:" + key );
				System.exit(-1);
			}
			mapOfIDsToORFs.put( key, value );
		}
		
	}
	
	/* ファイルの例。
	 * ^SAMPLE = GSM20831
		!sample_table_begin
		ID_REF	Raw.signal
		1	146.0
		2	128.0	
	 * */
	
	// 以下が欲しい情報
	// 	!Sample_title = YPD+Ad 6h,  In vivo, sdb25Y32F 2x conc background
	// !Sample_geo_accession = GSM20831
	void setSamples( Scanner scanner ){
		GeoSampleInformation geoSampleInformation = new GeoSampleInformation();
		samples.add(geoSampleInformation);
		
		while( scanner.hasNext() ){
			String line = scanner.next();
			if( line.startsWith("!sample_table_begin") ){ // ここまでが "^SAMPLE" で始まる section
				break;
			}else if( line.startsWith("!Sample_title = ") ){
				// 16 here and 24 below are the lengths of the matched prefixes, so only the text
				// after "= " is kept.
				geoSampleInformation.setTitle(line.substring(16));
			}
			if( line.startsWith("!Sample_geo_accession = ") ){
				geoSampleInformation.setGeo_accession( line.substring(24) );
			}
		}
		
		System.out.println( geoSampleInformation );
		
	}
	
	
	/**
	 * Appends a null placeholder to every ID's list and skips the column header line. It then
	 * overwrites the placeholder for each ID the sample table lists; IDs absent from the table
	 * keep null.
	 */
	void setMapOfIDsToValues( Scanner scanner ){
		// 1つのサンプル（つまりwhileループの1周期）で、ORFの数（mapOfIDsToValuesの数）だけ、
		// 測定データの追加（.add( こっちが超重要！！) ）が行われる。
		for( int i : mapOfIDsToORFs.keySet() ){
			//　つまり、ここの初期化は1回だけ。
			mapOfIDsToValues.get(i).add(null);  // まず最初はnullを追加しておく
		}
		
		// ${SAMPLE}
		// ID_REF	Raw.signal
		// の2行が含まれているので、おさらい。
		scanner.next();  // 1行読み飛ばしてください
		
		String line;
		while( scanner.hasNext() ){
			line = scanner.next();
			if( line.startsWith("!sample_table_end") ){
				break;
			}
			String values[] = line.split("\t");
			// ファイルの例 ：　1   146.0
			int key = Integer.valueOf( values[0] );

			Double value = null;
			// A missing second column or the literal text "null" leaves the value null.
			if( values.length > 1 ){
				if( !values[1].equals("null") )
				value = Double.valueOf( values[1] );
			}
			
			try {
				// 測定データの追加
				List<Double> list = mapOfIDsToValues.get(key);
				int size = list.size();
				// Example: on the third sample each list has size 3, so index 2 is set. An ID not
				// in the platform table makes list null, and the resulting exception exits.
				list.set( size-1, value);
			} catch (Exception e) {
				System.out.println("Error:GeoPlatform:");
				System.out.println(key);
				System.out.println(value);
				System.exit(-1);
			}
		}
	}
	
	public String getId() {
		return id;
	}

	public Map<Integer, String> getMapOfIDsToORFs() {
		return mapOfIDsToORFs;
	}


	public Map<Integer, List<Double>> getMapOfIDsToValues() {
		return mapOfIDsToValues;
	}


	public List<GeoSampleInformation> getSamples() {
		return samples;
	}


	public static void main( String[] args ){
		File inFile = new File( args[0] );
		GeoPlatform geoPlatform = new GeoPlatform(inFile);
		
		// debug
		System.out.println( geoPlatform.samples.size() );
		// Equals samples.size() when ID 1 exists in the platform table.
		System.out.println( geoPlatform.mapOfIDsToValues.get(1).size() );
	}
	
	
}
