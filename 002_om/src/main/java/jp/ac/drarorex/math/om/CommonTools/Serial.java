/*
 * Reads one Java-serialized object from a file and hands it back as T; any failure prints the
 * stack trace and stops the JVM instead of returning.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Serial : Load a File as a object. 
 */
public class Serial<T> {

	public T load(File objectFile) {
		T t = null;
		try {
		FileInputStream fileInputStream = new FileInputStream(objectFile);
		ObjectInputStream inObject = new ObjectInputStream(fileInputStream);
		// The cast is unchecked under erasure, so a wrong type surfaces only where the caller uses
		// the result.
		t = (T) inObject.readObject();
		inObject.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		return t;
	}
	
	public T load(String objectFileName) {
		return load(new File(objectFileName));
	}

}
