/*
 * Loads a key-value properties file once at construction and serves its values as strings, number
 * lists or a directory. Both constructors go through loadProperties, so the table is filled before
 * any getter runs.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

public class PropertiesManager {
	Properties properties;
	
	public PropertiesManager(String fileName) {
		loadProperties(new File(fileName));
	}
	
	public PropertiesManager(File inFile) {
		loadProperties(inFile);
	}
	
	void loadProperties(File inFile) {
		properties = new Properties();
		try {
			// Any failure to open or parse the file, such as a missing path, stops the JVM with
			// status -1 instead of leaving an empty table behind.
			properties.load(new FileInputStream(inFile));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}
	
	public String getProperty(String key) {
		String value = properties.getProperty(key);
		// A missing key is fatal too, so callers never get null back; the list parsers and
		// getTopDir depend on this.
		if (value == null) {
			System.out.println(toString() + ": getProperties(key): No such a key: " + key);
			System.exit(-1);
		}
		return value;
	}
	
	public List<Double> getPropertyAsDoubleList(String key) {
		return ParserToNumbers.parseAsDoubles(getProperty(key));
	}
	
	public List<Integer> getPropertyAsIntegerList(String key) {
		return ParserToNumbers.parseAsIntegers(getProperty(key));
	}
	
	public File getTopDir() {
		return new File(getProperty("topDir"));
	}
}
