/*
 * Holds the title and accession string of one sample as a serializable bean, with getters, setters
 * and a one-line text form for printing.
 */
package jp.ac.drarorex.math.om.GEOPlatform;

import java.io.Serializable;

public class GeoSampleInformation implements Serializable {
	// Serializable バージョンを整数値で与えます。
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 201002151714L;

	String title;
	String geo_accession;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGeo_accession() {
		return geo_accession;
	}
	public void setGeo_accession(String geo_accession) {
		this.geo_accession = geo_accession;
	}
	@Override
	public String toString() {
		// Prints the accession before the title, under the label GEOSample.
		return "GEOSample [geo_accession=" + geo_accession + ", title=" + title+ "]";
	}
	
}
