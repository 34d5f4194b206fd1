package ixdelio;

public class Person {

	String name;
	int age;
	Address home;

}
