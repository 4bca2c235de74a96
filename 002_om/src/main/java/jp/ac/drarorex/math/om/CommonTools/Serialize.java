/*
 * Writes an object to a file with Java serialization, given either a path string or a File. Any
 * failure prints the stack trace and exits the JVM with status -1.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class Serialize {
	
	public static void store(Object object, String outFileName) {
		store(object, new File(outFileName));
	}

	public static void store(Object object, File outFile) {
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(outFile);
			ObjectOutputStream outObject = new ObjectOutputStream(fileOutputStream);
			outObject.writeObject(object);
			outObject.close();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

}
