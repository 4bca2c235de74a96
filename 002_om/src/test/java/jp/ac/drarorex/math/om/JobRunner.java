package jp.ac.drarorex.math.om;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * Helpers for the tests of the command-line jobs: small input files, and what a main prints.
 */
public class JobRunner {
	public interface Job {
		void run() throws Exception;
	}

	public static File write(File dir, String name, String text) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	public static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** Runs the job and returns what it printed on System.out. */
	public static String captureOut(Job job) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(original);
		}
		return buffer.toString("UTF-8");
	}
}
