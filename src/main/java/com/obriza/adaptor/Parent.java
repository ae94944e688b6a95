/*
 * Holds one country group for the expandable list: a name, a label, a second text and its Child
 * rows. The children list is stored and returned as given, so changes made to it show through the
 * group.
 */
package com.obriza.adaptor;

import java.util.ArrayList;

/**
 * One country group of Darshans Worldwide. name is the flag drawable's name, text1 the label.
 */
public class Parent {

	private String name;
	private String text1;
	private String text2;
	private ArrayList<Child> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	public ArrayList<Child> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<Child> children) {
		this.children = children;
	}
}
