package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parsing a table in XHTML.
 * It extracts cell values as a list of arrays of string.
 * 
 * The parsing starts in the constructor.
 */
public class Gavin2006XMLTableParser extends DefaultHandler {
	/**
	 * Holds one entry per TR in document order. A TR outside a Table still adds a row, but it
	 * never gets cells.
	 */
	List<List<String>> list;
	List<String> row;
	
	boolean flagOfTable;
	boolean flagOfTR;
	boolean flagOfElement;
	
	Gavin2006XMLTableParser(File inFile) {
		list = new ArrayList<List<String>>();
		row = null;
		flagOfTable = false;
		flagOfTR    = false;
		flagOfElement = false;
		
		try {
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			// External entities are not resolved.
			spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = spfactory.newSAXParser();
			
			parser.parse(inFile, this);
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}
	
	public void startDocument() {
	}
	
	public void startElement(
		String uri, String localName,
		String qName, Attributes attributes) {
		
		// Tag names are matched by qName with exact case, so only "Table" and "TR" open a table or
		// a row.
		if (qName.equals("Table")) {
			flagOfTable = true;
		} else if (qName.equals("TR")) {
			flagOfTR = true;
			row = new ArrayList<String>();
			list.add(row);
		} else {
			// Any other element inside an open row starts a new cell, and so does each element
			// nested within a cell.
			if(flagOfTable && flagOfTR) {
				flagOfElement = true;
				row.add(""); // a new cell
			}
		}
	}
	
	public void characters(char[] ch, int offset, int length) {
		if (flagOfElement) {
			// a cell's text may come in several chunks
			String string = row.get(row.size() - 1) + new String(ch, offset, length);
			row.set(row.size() - 1, string);
		}
	}
	
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("Table")) {
			flagOfTable = false;
		} else if (qName.equals("TR")) {
			flagOfTR = false;
		} else {
			if(flagOfTable && flagOfTR) {
				flagOfElement = false;
				// Trimming waits for the closing tag because characters() may deliver a cell's
				// text in several chunks.
				row.set(row.size() - 1, row.get(row.size() - 1).trim());
			}
		}
	}
	
	public void endDocument() {
	}
	
	/**
	 * Discard the first fromIndex rows, which are sometimes table labels.
	 */
	List<List<String>> subList(int fromIndex) {
		// This is a view backed by list. A fromIndex greater than list.size() throws
		// IndexOutOfBoundsException.
		return list.subList(fromIndex, list.size());
	}
}
