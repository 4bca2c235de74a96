package jp.ac.drarorex.math.om.GEODataSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "key = value" lines of a ^SUBSET block of a GEO data set SOFT file.
 */
public class GEODataSetSubset {
	Map<String, String> map = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		map.put(key, value);
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
