package jp.ac.drarorex.math.om.CommonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileTools {
	/**
	 * The files of a folder whose names end with the suffix.
	 */
	public static List<File> getFilesWhoseNamesEndWith(File dir, String suffix) {
		List<File> retVal = new ArrayList<File>();
		for (File file : dir.listFiles()) {
			if (file.getName().endsWith(suffix)) retVal.add(file);
		}
		return retVal;
	}
}
