package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Create maps from common names to ORF names.
 * 
 * Notice: there are no 1 to 1 maps.
 */
public class OrfNameMapper {
	/**
	 * Keys and values are upper case. primaryMap is keyed by column 0 and secondaryMap by each
	 * alias in column 1. Each value lists every ORF found for that key, in file order, with
	 * duplicates kept.
	 */
	Map<String, List<String>> primaryMap;
	Map<String, List<String>> secondaryMap;

	/**
	 * List of Saccharomyces cerevisiae Genes
	 * http://www.yeastgenome.org/cgi-bin/getSeq
	 * Format: tab delimited text file
	 * The second column is common name
	 * The last column is ID (example: YAL004W) 
	 */
	public OrfNameMapper(File inFile) {
		List<String> list = scan(inFile);
		
		primaryMap   = new HashMap<String, List<String>>();
		secondaryMap = new HashMap<String, List<String>>();
		
		makeNameMap(list);
	}
	
	/**
	 * Transform a gene name describe in gene query to an ORF name.
	 * 
	 * @param geneName Can be an ORF name.
	 * @return An ORF name or an empty string.
	 */
	public String transform(String geneName) {
		String capitalizedGeneName = geneName.toUpperCase();
		
		// Returns "YDL185W" by dropping the last character. This check comes before the ORF
		// pattern, which would otherwise accept the whole name.
		String specialGeneName = "YDL185W1";
		if (capitalizedGeneName.equals(specialGeneName))
			return specialGeneName.substring(0, specialGeneName.length() - 1);
		
		Pattern capitalizedOrfNamePattern = CommonTools.getYeastOrfNamePattern();
		// lookingAt() anchors only at the start, so any characters after an ORF-like prefix stay
		// in the returned name.
		if ( capitalizedOrfNamePattern.matcher(capitalizedGeneName).lookingAt() ) {
			return capitalizedGeneName;
		} else if (primaryMap.containsKey(capitalizedGeneName)) {
			if (primaryMap.get(capitalizedGeneName).size() == 1)
				return primaryMap.get(capitalizedGeneName).get(0);
			else {
				System.out.println(getClass() + ":"
						+ "get(String geneName):primaryMap:"
						+ " the returned value is not unique:"
						+ primaryMap.get(capitalizedGeneName));
				System.exit(-1);
			}
		} else if (secondaryMap.containsKey(capitalizedGeneName)) {
			if (secondaryMap.get(capitalizedGeneName).size() == 1)
				return secondaryMap.get(capitalizedGeneName).get(0);
			else {
				System.out.println(getClass() + ":"
						+ "get(String geneName):secondaryMap:"
						+ " the returned value is not unique:"
						+ secondaryMap.get(capitalizedGeneName));
				System.exit(-1);
			}
			
		}

		// An unknown name gives an empty string, not null.
		return "";
	}
	
	public Map<String, List<String>> getPrimaryMap() {
		return primaryMap;
	}
	
	public Map<String, List<String>> getSecondaryMap() {
		return secondaryMap;
	}

	
	/**
	 *
	 * "# systematicname	standardname	description	featuretype	qualifier	ID"
	 * 
	 * @return The trimmed lines of the file.
	 */
	static List<String> scan(File inFile) {
		List<String> retVal = new ArrayList<String>();
		
		Scanner scanner = null;
		
		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		while (scanner.hasNext()) {
			retVal.add(scanner.next().trim());
		}
		scanner.close();
		
		return retVal;
	}
	
	/**
	 * Make a map from a strict gene name to an ORF.
	 * The strictness is defined by Gavin 2006.
	 * 
	 * Field
	 * 0: gene
	 * 1: aliases
	 * 5: ORF
	 */
	void makeNameMap(List<String> list) {
		for (String line: list) {
			// In order to make a case-insensitive map,
			// upper case here.
			line = line.toUpperCase();
			String[] strings = line.split("\t");
			
			Set<String> names = new HashSet<String>();
			
			// Lines with fewer than six tab-separated fields, including blank lines, are skipped.
			String orfName = strings.length > 5 ? strings[5] : "";
			
			// Just in case an ORF is not a nonempty string.
			if (orfName.isEmpty()) continue;

			String geneName = strings[0];
			if (! primaryMap.containsKey(geneName)) {
				primaryMap.put(geneName, new ArrayList<String>());
			}
			primaryMap.get(geneName).add(orfName);

			// Column 1 is guaranteed to exist here because the line has more than five fields. An
			// empty alias column splits to "", which is removed next. The set stops an alias
			// repeated within one line from adding the ORF twice.
			names.addAll(Arrays.asList(strings[1].split("\\|")));
			names.remove("");
			
			for (String name: names) {
				if (! secondaryMap.containsKey(name)) {
					secondaryMap.put(name, new ArrayList<String>());
				}

				secondaryMap.get(name).add(orfName);
			}
		}
	}
	
	
	public static void main(String[] args) {
		File inFile = new File(args[0]);
		
		OrfNameMapper geneNames = new OrfNameMapper(inFile);
		
		System.out.println("primary:");
		for (Map.Entry<String, List<String>> entry: geneNames.getPrimaryMap().entrySet()) {
			String key = entry.getKey();
			List<String> value = entry.getValue();
			if (value.size() != 1)
				System.out.println(key + ", " + value);
		}
		
		System.out.println("secondary:");
		for (Map.Entry<String, List<String>> entry: geneNames.getSecondaryMap().entrySet()) {
			String key = entry.getKey();
			List<String> value = entry.getValue();
			if (value.size() != 1)
				System.out.println(key + ", " + value);
		}
	}
}
