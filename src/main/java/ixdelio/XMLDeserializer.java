/*
 * Parses an XML stream with a SAX reader whose content handler rebuilds the object, and returns
 * that handler's root once parsing ends. A new handler for each call keeps its stacks from
 * carrying over between parses.
 */
package ixdelio;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

class XMLDeserializer {

	public XMLDeserializer() {
		// Nothing to do.
	}

	public Object deserialize(InputStream stream) throws IOException {
		try {
			XMLInputStreamHandler xmlHandler = new XMLInputStreamHandler();
			XMLReader xr = XMLReaderFactory.createXMLReader();
			// Do not resolve external entities from the input document.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xr.setContentHandler(xmlHandler);
			xr.parse(new InputSource(stream));
			return xmlHandler.getObject();
		} catch (SAXException ex) {
			// Reflection failures raised inside the handler arrive wrapped in SAXException, so the
			// caller sees them as IOException too.
			throw new IOException(ex);
		}
	}
	
}
