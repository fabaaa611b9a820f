package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.util;

import java.util.Stack;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a JSONObject tree from SAX events: each element becomes a nested object, repeated
 * siblings become an array, and element text is stored under the tag name.
 */
public class XmlToJsonHandler extends DefaultHandler {

	private JSONObject current;
	private JSONObject root;
	private StringBuffer textBuffer;
	private String currentTag;
	private Stack<JSONObject> stack;

	/**
	 * 
	 * @return the conversion result
	 */
	public JSONObject getJson() {
		return root;
	}

	/*
	 * SAX handling methods
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		try {
			super.characters(ch, start, length);
		} catch (SAXException e) {
			e.printStackTrace();
			log.severe(e.getMessage());
		}
		// collect the text of the current tag
		textBuffer.append(new String(ch, start, length));
	}

	@Override
	public void endDocument() {
		// we're all done with this object, the top of the stack is "root"
		// remove it.
		stack.pop();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		try {
			String text = textBuffer.toString().trim();
			JSONArray siblings = current.optJSONArray(currentTag);
			// an element with child elements keeps its object: current and
			// currentTag then point at a child, whose value must stay
			if (stack.peek().length() > 0) {
				textBuffer = new StringBuffer();
			} else if (siblings != null) {
				// A repeated element's text, or "", replaces its empty object, the last in the array.
				siblings.put(siblings.length() - 1, text);
				textBuffer = new StringBuffer();
			} else if (text.length() > 0) {
				// The text replaces the element's empty object in its parent, keyed by its tag name.
				current.put(currentTag, text);
				textBuffer = new StringBuffer();
			} else {
				// empty string makes getString always work
				current.put(currentTag, "");
				textBuffer = new StringBuffer();
			}

			// back one level
			current = stack.pop();
		} catch (Exception e) {
			e.printStackTrace();
			log.severe(e.getMessage());
		}
	}

	private Logger log = Logger.getAnonymousLogger();

	@Override
	public void startDocument() {
		root = new JSONObject();
		current = root;
		stack = new Stack<JSONObject>();
		// sentinel is the root node
		stack.add(root);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		// get ready to collect the body of this element
		textBuffer = new StringBuffer();

		try {
			// The parent is the top of the stack, the object of the innermost open element.
			current = stack.peek();

			// add the new element on the top of the stack to the jsonobject and
			// top of the stack

			JSONObject jsonObject;
			JSONArray array;
			// add the new object
			if (current.has(qName)) {
				// On the second same-named child the single object or text is moved into a new
				// array; later ones are appended to that array.
				if (!(current.get(qName) instanceof JSONArray)) {
					array = new JSONArray();
					array.put(current.get(qName));
					jsonObject = new JSONObject();
				} else {
					array = current.getJSONArray(qName);
					jsonObject = new JSONObject();
				}
				array.put(jsonObject);
				current.put(qName, array);
			} else {
				jsonObject = new JSONObject();
				current.put(qName, jsonObject);
			}

			// new current element
			currentTag = qName;
			stack.add(jsonObject);
		} catch (Throwable e) {
			e.printStackTrace();
			log.severe(e.getMessage());
		}
	}

}
