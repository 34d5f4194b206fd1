/*
 * Writes an object as indented XML by reflection. The root element carries the class's canonical
 * name, and serializeObject emits one element per non-static declared field through
 * serializeField, which indents and wraps the value written by serializeFieldValue. Object fields
 * other than String recurse one level deeper. The writer is flushed but never closed, so the
 * caller's stream stays open.
 */
package ixdelio;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

class XMLSerializer {

	public XMLSerializer() {
		// Nothing to do.
	}
	
	public void serialize(Object obj, OutputStream outStream) throws IllegalAccessException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8));
		out.println("<?xml version=\"1.0\"?>");
		Class<?> klass;
		String name;
		klass = obj.getClass();
		name = klass.getCanonicalName();
		out.println("<" + name + ">");
		serializeObject(0, obj, out);
		out.println("</" + name + ">");
		out.flush();
	}
	
	private void serializeField(int depth, Object obj, Field field, PrintWriter out) throws IllegalAccessException {
		// Fields at depth 0 get two spaces; fields of a nested object at depth 1 get four.
		for ( int n = 0; n < (depth*2+2); ++n ) {
			out.print(" ");
		}
		out.print("<" + field.getName() + ">");
		serializeFieldValue(depth, obj, field, out);
		out.print("</" + field.getName() + ">");
		out.println();
	}
	
	private void serializeFieldValue(int depth, Object obj, Field field, PrintWriter out) throws IllegalAccessException {
		Class<?> type = field.getType();
		boolean accessible = field.isAccessible();
		field.setAccessible(true);
		if ( type.isPrimitive() ) {
			// All integral types, char included, print as a long, so a char 'A' is written as 65.
			// Float and double print through getDouble.
			if ( type.getName().equals("byte") == true || type.getName().equals("char") == true || type.getName().equals("short") == true || type.getName().equals("int") == true || type.getName().equals("long") == true ) {
				out.print(field.getLong(obj));
			} else if ( type.getName().equals("boolean") == true ) {
				out.print(field.getBoolean(obj));
			} else {
				out.print(field.getDouble(obj));
			}
		} else if ( type.getName().equals("java.lang.String") ) {
			String s = field.get(obj).toString();
			// Escape markup characters so the text stays well-formed XML.
			out.print(s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		} else {
			// Arrays and null references leave the element empty.
			if ( type.isArray() == false ) {
				obj = field.get(obj);
				if ( obj != null ) {
					out.println();
					++depth;
					serializeObject(depth, obj, out);
					// Indents the closing tag to the parent field's level: two spaces at depth 1.
					for ( int n = 0; n < (depth*2); ++n ) {
						out.print(" ");
					}
				}
			}
		}
		field.setAccessible(accessible);
	}
	
	private void serializeObject(int depth, Object obj, PrintWriter out) throws IllegalAccessException {
		Class<?> klass = obj.getClass();
		// Only fields declared by the runtime class itself are written, not inherited ones, in
		// whatever order getDeclaredFields returns them.
		Field[] fields = klass.getDeclaredFields();
		for ( Field field : fields ) {
			if ( Modifier.isStatic(field.getModifiers()) == false ) {
				serializeField(depth, obj, field, out);
			}
		}
	}
	
};
