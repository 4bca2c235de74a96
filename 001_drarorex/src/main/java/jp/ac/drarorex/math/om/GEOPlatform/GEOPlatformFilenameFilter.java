package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts GEO platform SOFT files (GPL…_family.soft), the input of GeoPlatform.
 */
public class GEOPlatformFilenameFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return name.endsWith(".soft");
	}
}
