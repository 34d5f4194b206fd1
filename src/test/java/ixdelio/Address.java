/*
 * Nested-object fixture whose single String field becomes a child element.
 */
package ixdelio;

public class Address {

	String city;

}
