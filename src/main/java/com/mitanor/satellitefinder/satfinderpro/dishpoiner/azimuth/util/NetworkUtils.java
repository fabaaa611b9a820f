package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Helpers for reading XML replies over HTTP into JSON.
 */
public class NetworkUtils {

	/**
	 * Parse XML content from an InputStream and convert it to a JSONObject.
	 * 
	 * @return a JSONObject representing the given InputStream. The top JsonObjet
	 *         is the document, or null if parsing fails
	 * @throws IOException
	 *             if the stream cannot be closed.
	 */
	public static JSONObject parse(InputStream is) throws IOException {
		try {
			// get a factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// get a new instance of parser

			SAXParser sp = spf.newSAXParser();
			// parse the file
			XMLReader xr = sp.getXMLReader();
			// create a Handler for this
			XmlToJsonHandler xjh = new XmlToJsonHandler();
			// set the handler to the parser
			xr.setContentHandler(xjh);

			// create inputsource to let parser read the stream
			xr.parse(new InputSource(is));

			// close stream to let connection free
			is.close();
			// reads the result in an JSONObject
			return xjh.getJson();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Runs after the close in the try too, so the stream is closed twice on success.
			is.close();
		}
		// Reached only when parsing threw; the error is printed, not rethrown.
		return null;
	}

	/**
	 * Check the connection object, and throw an IOException if it is not an
	 * HttpURLConnection or if its response code is neither 200 nor 204.
	 * 
	 * @throws IOException
	 */
	public static void checkResponse(URLConnection connection) throws IOException {
		if (!(connection instanceof HttpURLConnection)) {
			throw new IOException("Unknown connection type :" + connection.getClass().getName());
		} else {
			HttpURLConnection cnx = (HttpURLConnection) connection;
			// Each getResponseCode call may be evaluated, and both sides always are since & does
			// not short-circuit.
			if (cnx.getResponseCode() != 204 & cnx.getResponseCode() != 200) {
				throw new IOException("Unexpected reply from Dreambox :" + cnx.getResponseCode()
						+ " " + cnx.getResponseMessage());
			}
		}
	}

}
