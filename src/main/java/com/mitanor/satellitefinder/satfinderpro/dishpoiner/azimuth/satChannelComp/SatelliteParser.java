/*
 * Reads an XML stream with the JDK DOM parser and turns each satnew element into a Satellite built
 * from its name and position attributes. The image file name for each Satellite is derived from
 * its position. Results accumulate in the instance's list, and getSatellites hands that list out
 * directly. A second loadSatellites call appends to the list rather than replacing it. Parse
 * failures are printed and swallowed.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SatelliteParser {
    private DocumentBuilderFactory factory;
    private DocumentBuilder documentBuilder;
    private final List<Satellite> satellites = new ArrayList<Satellite>();
    private final HashMap<String, String> namesToPositions = new HashMap<String, String>();

    /**
     * Returns null when the attribute is absent, so that Satellite gets a null name or position.
     */
    private String getAttribute(NamedNodeMap attributeCollection, String attributeName) {
        String attributeValue = null;
        Node namedItem = attributeCollection.getNamedItem(attributeName);
        if (namedItem != null) {
            attributeValue = namedItem.getNodeValue();
        }
        return attributeValue;
    }

    public List<Satellite> getSatellites() {
        return satellites;
    }

    public void loadSatellites(final InputStream inputStream) {
        try {
            factory = DocumentBuilderFactory.newInstance();
            documentBuilder = factory.newDocumentBuilder();
            documentBuilder.isValidating();

            final Document doc = documentBuilder.parse(inputStream, null);
            doc.getDocumentElement().normalize();
            // Matches satnew elements at any depth, in document order; that order becomes the list
            // order.
            final NodeList nl = doc.getElementsByTagName("satnew");

            for (int i = 0; i < nl.getLength(); i++) {
                final Node pointNode = nl.item(i);
                final NamedNodeMap attrCollection = pointNode.getAttributes();

                final String name = getAttribute(attrCollection, "name");
                final String position = getAttribute(attrCollection, "position");

                // For example, position "19.2E" gives "19.2E.png", and a missing position gives
                // "null.png".
                final String fileNameAndExtension = position + ".png";
                final Satellite satellite = new Satellite(name, position, fileNameAndExtension);
                satellites.add(satellite);

                // A repeated name overwrites the earlier position in the map, while the list keeps
                // both entries.
                namesToPositions.put(name, position);
                Log.d("satelliteParser", satellite.toString());
            }

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }
}
