package jp.ac.drarorex.math.om.ProteinComplex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class SampleApp extends JFrame {
	private static final long serialVersionUID = 1L;
	private JTable table;
	private JScrollPane pane;
	
	
	public SampleApp() {
		// ウィンドウを閉じたら同時にアプリケーションを終了する。
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// JTable を生成する。
		// データとして 10 行分の空のデータを格納し、
		// 5 列分のカラムを追加する
		this.table = new JTable(10, 5);

		// カラムの幅を自動調整しない。
		// 列の幅が広がると横スクロールが出る。
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// テーブルを JScrollPane に追加する。
		this.pane = new JScrollPane(this.table);
		
		// JScrollPane を フレームに追加する。
		// Border Layout 指定なら Center に配置すれば、ウィンドウのリサイズに合わせて大きさが変わる。
		this.add(pane, BorderLayout.CENTER);
		
		// ウィンドウのサイズを適当に指定する。
		this.setSize(new Dimension(300, 200));
	}

	public static void main(String[] args) {
		SampleApp sample = new SampleApp();
		sample.setVisible(true);
	}
}
