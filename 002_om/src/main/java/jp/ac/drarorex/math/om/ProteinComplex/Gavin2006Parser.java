/*
 * Builds one protein cluster per data row from its core column, translating each name to an ORF
 * name through the given mapper, and exposes the clusters through getList. The constructor reads
 * the whole file into trimmed lines, then create walks them in order. The module and attachment
 * columns are parsed, and modules printed, but neither changes the clusters.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Parse a tab-separated Gavin2006 file
 */
public class Gavin2006Parser implements DataList<ProteinCluster> {
	/**
	 * Filled only by create during construction, in file order; getList hands out this same list.
	 */
	List<ProteinCluster> cores;

	public Gavin2006Parser(File inFile, OrfNameMapper orfNameMapper) {
		cores = new ArrayList<ProteinCluster>();
		List<String> rawData = scan(inFile);
		create(rawData, orfNameMapper);
	}

	@Override
	public List<ProteinCluster> getList() {
		return cores;
	}

	private List<String> scan(File inFile) {
		List<String> retVal = new ArrayList<String>();
		Scanner scanner = null;
		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		// The first line is a header and is dropped.
		if (scanner.hasNext()) {
			scanner.next(); // Skip the first line
		}
		while (scanner.hasNext()) {
			// Trimming also strips a carriage return left before each newline delimiter in CRLF
			// files.
			retVal.add(scanner.next().trim());
		}
		scanner.close();
		return retVal;
	}

	private void create(List<String> rawData, OrfNameMapper orfNameMapper) {
		Pattern doubleQuotationsPattern = Pattern.compile("\"(.*)\"");
		for (int ii = 0; ii < rawData.size(); ++ii) {
			String line = rawData.get(ii);
			// IDs are 1-based positions among the data rows, so the row right after the header
			// gets "1".
			String ID = String.valueOf(ii + 1); // ID starts at 1.
			ProteinCluster proteinCluster = new ProteinClusterHashSet(ID);
			cores.add(proteinCluster);
			// split drops trailing empty fields, so a row with blank last columns yields fewer
			// than six columns; fewer than three makes columns[2] throw
			// ArrayIndexOutOfBoundsException.
			String[] columns = line.split("\t");
			
			// Extract core nodes.
			String coreLine = columns[2];
			// Double quotes wrapping the whole field are removed; the greedy group keeps
			// everything between the first and last quote.
			Matcher matcher = doubleQuotationsPattern.matcher(coreLine);
			if (matcher.matches()) {
				coreLine = matcher.group(1);
			}
			// Without this check an empty field would split into one empty name.
			if( ! coreLine.isEmpty() ){
				for (String element : coreLine.split(" ")) {
					String orfName = orfNameMapper.transform(element);
					// A name the mapper turns into an empty string ends the process with status
					// -1.
					if (orfName.isEmpty()) {
						System.out.println(getClass() + ":No ORF name:" + element);
						System.exit(-1);
					}
					proteinCluster.add(orfName);
				}
			}
			
			System.out.println(line);
			if( columns.length !=6 ){
				System.out.println("length=" + columns.length);
				for(int jj=0;jj<columns.length;++jj){
					System.out.println(jj+"="+columns[jj]);
				}
			}
			
			// Extract module data.
			String modulesLine = "";
			// These guards cover rows shortened by dropped trailing fields; a missing column is
			// treated as empty.
			if( columns.length >= 4 ){
				modulesLine = columns[3];
			}
			parseModules(modulesLine);
			
			// Extract attachment data
			String attachmentLine = "";
			if( columns.length >= 5 ){
				attachmentLine = columns[4];
			}
			parseAttachment(attachmentLine);
		}
	}
	
	private List<String> parseModules(String line){
		List<String> retVal = new ArrayList<String>();
		if(line.isEmpty()){
			return retVal;
		}
		// Splitting on a number followed by a colon turns "1:A B 2:C" into "", "A B " and "C", all
		// printed; the returned list stays empty in every case.
		for(String module : line.split("[0-9]+:")){
			System.out.println("module:"+module);
		}
		return retVal;
	}
	
	private List<String> parseAttachment(String line){
		List<String> retVal = new ArrayList<String>();
		if(line.isEmpty()){
			return retVal;
		}
		// Arrays.asList gives a fixed-size list backed by the split array.
		retVal = Arrays.asList(line.split(" "));
		for(String proteinInAttachment : line.split(" ")){
			// An empty token comes from a leading space or two spaces in a row, and it ends the
			// process after printing the line.
			if(proteinInAttachment.isEmpty()){
				System.out.println(line);
				System.exit(-1);
			}
		}
		return retVal;
	}
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		File sgdGeneNameFile = new File(args[1]);
		OrfNameMapper orfNameMapper = new OrfNameMapper(sgdGeneNameFile);
		// The parser is built only for what it prints; the clusters are discarded.
		new Gavin2006Parser(inFile, orfNameMapper);
	}
}
// EOF
