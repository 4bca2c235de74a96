/*
 * Shows exact decimal addition in a Swing window. main schedules createAndShowGUI on the event
 * dispatch thread, which puts this white panel in a frame. Each repaint draws the BigDecimal sum
 * of 152.3 and 273.42 in 32-point text.
 */
package jp.ac.drarorex.math.om.CommonTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DecimalSample extends JPanel {
	private static final long serialVersionUID = 1L;
 
	public DecimalSample() {
		this.setBackground(Color.white);
	}
    
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(new Font("Dialog", Font.PLAIN, 32));
		// The values are built from strings so they stay exact decimals, and the drawn sum is
		// 425.72.
		BigDecimal x = new BigDecimal("152.3");
		BigDecimal y = new BigDecimal("273.42");
		BigDecimal z = x.add(y);
		g.drawString(x.toString() + "+" + y.toString() + 
				"=" + z.toString(), 10, 32);
	}

	private static void createAndShowGUI() {
		JFrame frame = new JFrame("Decimal Usage Sample");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new DecimalSample());
		frame.setLocationRelativeTo(null);
		frame.setSize(400, 400);
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
