/*
 * Rebuilds an object from SAX events. The first element names a class to instantiate, and each
 * nested element names a declared field of the object on top of the stacks. A field whose type is
 * a class other than String gets a new instance, which is assigned and pushed onto three parallel
 * stacks until its end tag pops it. Leaf fields are set from their collected text in endElement.
 * Unknown field names are printed and skipped; other reflection failures abort the parse as
 * SAXException.
 */
package ixdelio;

import java.lang.reflect.Field;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLInputStreamHandler extends DefaultHandler {
		
	private Stack<Class> klassStack;
	private Object objRoot;
	private Stack<Object> objStack;
	private String strCurrent;
	/**
	 * Runs parallel to klassStack and objStack and holds the element name that opened each pushed
	 * object, so endElement can tell when that object's tag closes.
	 */
	private Stack<String> nonPrimFieldStack;
	
	public XMLInputStreamHandler() {
		klassStack = new Stack<Class>();
		objRoot = null;
		objStack = new Stack<Object>();
		strCurrent = new String();
		nonPrimFieldStack = new Stack<String>();
	}

	public Object getObject() {
		return objRoot;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		strCurrent += new String(ch, start, length);
	}
	
	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) throws SAXException {
		try {
			// The first element names the root's class, which needs a no-argument constructor. Its
			// name is pushed so that the root's own end tag pops it.
			if ( objRoot == null ) {
				Class klass = Class.forName(name);
				objRoot = klass.newInstance();
				klassStack.push(klass);
				objStack.push(objRoot);
				nonPrimFieldStack.push(name);
			} else {
				Field field = klassStack.peek().getDeclaredField(name);
				Class<?> type = field.getType();
				// Primitives, arrays and strings push nothing here; their value is written when
				// the element ends.
				if ( !type.isPrimitive() && !type.isArray() && !type.getName().equals("java.lang.String") ) {
					Object newObj = type.newInstance();
					boolean accessible = field.isAccessible();
					field.setAccessible(true);
					field.set(objStack.peek(), newObj);
					field.setAccessible(accessible);
					klassStack.push(type);
					objStack.push(newObj);
					nonPrimFieldStack.push(name);
				}
			}
		} catch ( NoSuchFieldException ex ) {
			ex.printStackTrace();
		} catch ( Exception ex ) {
			throw new SAXException(ex);
		}
	}
	
	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		try {
			// An end tag that matches the innermost open object closes it. The empty check keeps
			// peek off an empty stack.
			if ( nonPrimFieldStack.empty() == false && name.equals(nonPrimFieldStack.peek()) ) {
				nonPrimFieldStack.pop();
				klassStack.pop();
				objStack.pop();
			} else {
				Class<?> klass = klassStack.peek();
				Object obj = objStack.peek();
				Field field = klass.getDeclaredField(name);
				// Trimming drops indentation text collected since the previous end tag: after a
				// reset, the text of '  <count>3</count>' arrives as '\n  3' and becomes '3'.
				Object value = strCurrent.trim();
				if ( field.getType().getName().equals("byte") ) {
					value = Byte.parseByte(strCurrent.trim());
				} else if ( field.getType().getName().equals("short") ) {
					value = Short.parseShort(strCurrent.trim());
				} else if ( field.getType().getName().equals("char") ) {
					// A char travels as its numeric code, so '65' becomes 'A'.
					value = (char)Integer.parseInt(strCurrent.trim());
				} else if ( field.getType().getName().equals("int") ) {
					value = Integer.parseInt(strCurrent.trim());
				} else if ( field.getType().getName().equals("long") ) {
					value = Long.parseLong(strCurrent.trim());
				} else if ( field.getType().getName().equals("float") ) {
					value = Float.parseFloat(strCurrent.trim());
				} else if ( field.getType().getName().equals("double") ) {
					value = Double.parseDouble(strCurrent.trim());
				} else if ( field.getType().getName().equals("boolean") ) {
					value = Boolean.parseBoolean(strCurrent.trim());
				}
				if ( field.getType().isArray() == false ) {
					boolean accessible = field.isAccessible();
					field.setAccessible(true);
					field.set(obj, value);
					field.setAccessible(accessible);
				}
			}
		} catch ( NoSuchFieldException ex ) {
			ex.printStackTrace(System.err);
			System.err.flush();
		} catch ( Exception ex ) {
			throw new SAXException(ex);
		}
		// The buffer is reset on every end tag, even after an unknown field, so text never carries
		// into the next field.
		strCurrent = new String();
	}
	
}
