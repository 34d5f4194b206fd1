/*
 * Fixture with every primitive type, a String, a nested object and an array.
 */
package ixdelio;

public class AllTypes {

	byte b;
	short s;
	char c;
	int i;
	long l;
	float f;
	double d;
	boolean z;
	String text;
	Address nested;
	int[] skipped;

}
