import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ixdelio.Ixdelio;

// Writes an Example to XML on standard output, reads that XML back and prints the copy's fields.
public class Example {

	String title;
	int year;

	public static void main(String[] args) throws Exception {
		Example example = new Example();
		example.title = "Fish & Chips";
		example.year = 1860;
		Ixdelio ixdelio = new Ixdelio();
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		ixdelio.toXML(example, xml);
		System.out.print(xml);
		Example copy = (Example) ixdelio.fromXML(new ByteArrayInputStream(xml.toByteArray()));
		System.out.println("Read back: " + copy.title + ", " + copy.year);
	}

}
