package jp.ac.drarorex.math.om.CommonTools;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jp.ac.drarorex.math.om.JobRunner;
import jp.ac.drarorex.math.om.ProteinComplex.SampleApp;

import org.junit.Assert;
import org.junit.Test;

/** The CommonTools demos and the two Swing windows, which need a display. */
public class DemosTest {
	@Test
	public void testDemosPrintTheirExamples() throws Exception {
		// P(X >= 2) for 2 draws among 6000 of which 10 are marked: C(10, 2) / C(6000, 2)
		Assert.assertEquals(45.0 / (6000 * 5999 / 2), Double.valueOf(JobRunner.captureOut(() -> HypergeometricDistribution.main(new String[0])).trim()), 1e-15);
		String out = JobRunner.captureOut(() -> NormalDistribution.main(new String[0]));
		Assert.assertTrue(out, out.startsWith("-1.0, 0.24197072451914337\n"));
		out = JobRunner.captureOut(() -> ComparableByDouble.main(new String[0]));
		Assert.assertTrue(out, out.endsWith("[ComparableByDouble [key=pqr, value=0.1], ComparableByDouble [key=ABC, value=0.3], ComparableByDouble [key=xyz, value=0.9]]\n"));
		out = JobRunner.captureOut(() -> Statistics.main(new String[0]));
		Assert.assertTrue(out, out.startsWith("[[], [1], [0], [0, 1]]\n"));
	}

	static JFrame shownFrame(String title) {
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing() && frame.getTitle().equals(title)) return (JFrame) frame;
		return null;
	}

	@Test
	public void testWindowsOpen() throws Exception {
		DecimalSample.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {});
		JFrame frame = shownFrame("Decimal Usage Sample");
		Assert.assertNotNull(frame);
		DecimalSample panel = (DecimalSample) frame.getContentPane().getComponent(0);
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		boolean drawn = false;
		for (int x = 10; x < 300 && !drawn; x++) drawn = image.getRGB(x, 24) != 0xFFFFFFFF;
		Assert.assertTrue("152.3+273.42=425.72 is drawn", drawn);
		frame.dispose();

		SampleApp.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {});
		SampleApp app = null;
		for (Frame shown : Frame.getFrames()) if (shown instanceof SampleApp && shown.isShowing()) app = (SampleApp) shown;
		Assert.assertNotNull(app);
		JTable table = (JTable) ((JScrollPane) app.getContentPane().getComponent(0)).getViewport().getView();
		Assert.assertEquals(10, table.getRowCount());
		Assert.assertEquals(5, table.getColumnCount());
		app.dispose();
	}
}
