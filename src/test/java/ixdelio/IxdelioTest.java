/*
 * Tests Ixdelio by writing fixture objects with toXML into a byte buffer, or parsing XML text with
 * fromXML, and comparing fields. PERSON_XML is both the exact expected writer output and the
 * reader's input, so writing and reading are pinned to the same text. The read helper encodes as
 * UTF-8, matching the UTF-8 decoding of writer output. Failures expect IOException for broken
 * nesting, an unknown class name and a non-numeric int.
 */
package ixdelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class IxdelioTest {

	/**
	 * Expected shape: declaration, root named by fully qualified class, two-space indent per
	 * nesting level, and & < > escaped while ò stays literal.
	 */
	private static final String PERSON_XML = "<?xml version=\"1.0\"?>\n"
		+ "<ixdelio.Person>\n"
		+ "  <name>Tòm &amp; &lt;Jerry&gt;</name>\n"
		+ "  <age>7</age>\n"
		+ "  <home>\n"
		+ "    <city>Oslo</city>\n"
		+ "  </home>\n"
		+ "</ixdelio.Person>\n";

	private static Object read(String xml) throws IOException {
		return new Ixdelio().fromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void writesFieldsNestedObjectsAndEscapedText() throws Exception {
		Person person = new Person();
		person.name = "Tòm & <Jerry>";
		person.age = 7;
		person.home = new Address();
		person.home.city = "Oslo";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Ixdelio().toXML(person, out);
		assertEquals(PERSON_XML, out.toString(StandardCharsets.UTF_8));
	}

	@Test
	public void readsFieldsAndNestedObjects() throws Exception {
		Person person = (Person) read(PERSON_XML);
		assertEquals("Tòm & <Jerry>", person.name);
		assertEquals(7, person.age);
		assertEquals("Oslo", person.home.city);
		// An empty element must give an empty string, not null.
		assertEquals("", ((Person) read("<ixdelio.Person><name></name></ixdelio.Person>")).name);
	}

	@Test
	public void everyPrimitiveTypeReadsBackEqual() throws Exception {
		AllTypes all = new AllTypes();
		all.b = -5;
		all.s = 300;
		all.c = 'A';
		all.i = -70000;
		all.l = 1L << 40;
		all.f = 1.1f;
		all.d = -2.75e-3;
		all.z = true;
		all.text = "text";
		all.nested = new Address();
		all.nested.city = "Oslo";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Ixdelio().toXML(all, out);
		AllTypes copy = (AllTypes) read(out.toString(StandardCharsets.UTF_8));
		assertEquals(all.b, copy.b);
		assertEquals(all.s, copy.s);
		assertEquals(all.c, copy.c);
		assertEquals(all.i, copy.i);
		assertEquals(all.l, copy.l);
		// A delta of 0 demands exact equality, so the written text must parse back to the
		// identical value.
		assertEquals(all.f, copy.f, 0);
		assertEquals(all.d, copy.d, 0);
		assertEquals(all.z, copy.z);
		assertEquals(all.text, copy.text);
		assertEquals(all.nested.city, copy.nested.city);
	}

	@Test
	public void unknownElementLeavesTheNextFieldAlone() throws Exception {
		// The whole gone element must be skipped, so zzz never lands in name.
		Person person = (Person) read("<ixdelio.Person><gone>zzz</gone><name>Ann</name></ixdelio.Person>");
		assertEquals("Ann", person.name);
	}

	@Test
	public void malformedXmlUnknownClassOrBadValueIsAnIOException() {
		// The name element is never closed before the root end tag.
		assertThrows(IOException.class, () -> read("<ixdelio.Person><name>Ann</ixdelio.Person>"));
		// The test expects ixdelio.Nobody to name no loadable class.
		assertThrows(IOException.class, () -> read("<ixdelio.Nobody><name>Ann</name></ixdelio.Nobody>"));
		// The text seven cannot be parsed as the int age.
		assertThrows(IOException.class, () -> read("<ixdelio.Person><age>seven</age></ixdelio.Person>"));
	}

}
