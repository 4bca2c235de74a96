/*
 * Reads a Pajek-style text file line by line. It keeps the first token of each vertex line and the
 * space-split tokens of each edge line, then maps edges from vertex labels to names the caller
 * supplies. The constructor drives both section readers through one shared Scanner, and each
 * reader advances it.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class PajekNetworkFileParser {
	private Scanner scanner;
	private List<String> vertices;
	/**
	 * Arrays compare by identity, so duplicate edge lines stay as separate entries.
	 */
	private Set<String[]> edges;
	
	public PajekNetworkFileParser(final File inFile){
		try {
			this.scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		mainParser:
		while(true){
			String line = null;
			if(scanner.hasNext()){
				line = scanner.next();
			}else{
				break mainParser;
			}
			if(line.startsWith("*Vertices")){
				this.vertices = new ArrayList<String>();
				scanVertices();
			}
			if(line.startsWith("*Edges")){
				this.edges = new HashSet<String[]>();
				scanEdges();
			}
		}
		scanner.close();
	}
	
	private void scanVertices(){
		String line = null;
		scanVertices:
		while(scanner.hasNext()){
			line = scanner.next().trim();
			if(line.isEmpty()){
				// A blank line ends the vertex section, and control returns to the constructor's
				// loop.
				break scanVertices;
			}
			
			// Handles an *Edges header met inside the vertex list. scanEdges reads to the end of
			// input, so this loop then ends.
			if(line.startsWith("*Edges")){
				this.edges = new HashSet<String[]>();
				scanEdges();
				continue;
			}
			this.vertices.add(line.split(" ")[0].trim());
		}
	}
	
	private void scanEdges(){
		String line = null;
		while(true){
			if(scanner.hasNext()){
				line = scanner.next().trim();
			}else{
				break;
			}
			// Blank lines are skipped, and edges are read until the input runs out.
			if(line.isEmpty()) continue;
			this.edges.add(line.split(" "));
		}
	}
	
	
	public Set<String[]> transforms(final List<String> nameList){
		if(this.vertices.size() != nameList.size()){
			System.out.println("PajekNetworkFileParser: The sizes are different.");
			System.exit(-1);
		}
		
		final Map<String, String> map = new HashMap<String, String>();
		// Pairs by position, so the i-th vertex label gets the i-th name.
		for(int index = 0; index < this.vertices.size(); index++){
			map.put(this.vertices.get(index), nameList.get(index));
		}
		
		final Set<String[]> retVal = new HashSet<String[]>();
		for(String[] edge: this.edges){
			final String[] tEdge = new String[2];
			retVal.add(tEdge);
			for(int index = 0; index < tEdge.length; index++){
				// Only the first two tokens are mapped. A label not in the vertex list becomes
				// null.
				tEdge[index] = map.get(edge[index]);
			}
		}
		return retVal;
	}
		
	
	public static void main(String[] args) {
		
	}
}
