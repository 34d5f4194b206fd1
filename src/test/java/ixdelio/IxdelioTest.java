package ixdelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class IxdelioTest {

	private static final String PERSON_XML = "<?xml version=\"1.0\"?>\n"
		+ "<ixdelio.Person>\n"
		+ "  <name>Tom &amp; &lt;Jerry&gt;</name>\n"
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
		person.name = "Tom & <Jerry>";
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
		assertEquals("Tom & <Jerry>", person.name);
		assertEquals(7, person.age);
		assertEquals("Oslo", person.home.city);
	}

	@Test
	public void malformedXmlIsAnIOException() {
		assertThrows(IOException.class, () -> read("<ixdelio.Person><name>Ann</ixdelio.Person>"));
	}

}
