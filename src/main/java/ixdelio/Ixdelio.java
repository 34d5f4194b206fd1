/*
 * Facade for both directions: fromXML rebuilds an object from an XML stream, and toXML writes one,
 * each call using a fresh deserializer or serializer.
 */
package ixdelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Ixdelio {

	public static final float VERSION = (float)0.1;
	
	public Ixdelio() {
		// Nothing to do.
	}
	
	public Object fromXML(InputStream stream) throws IOException {
		XMLDeserializer inxml = new XMLDeserializer();
		return inxml.deserialize(stream);
	}
	
	public void toXML(Object obj, OutputStream stream) throws IllegalAccessException {
		XMLSerializer outxml = new XMLSerializer();
		outxml.serialize(obj, stream);
	}
	
}
