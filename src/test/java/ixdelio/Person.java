/*
 * Fixture with text, int and nested Address fields plus a static constant.
 */
package ixdelio;

public class Person {

	/**
	 * PERSON_XML has no element for this static field.
	 */
	static final int MAX_AGE = 150;

	String name;
	int age;
	Address home;

}
