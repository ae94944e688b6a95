/*
 * Holds a developer key string as one compile-time constant.
 */
package com.obriza.helper;

public class DeveloperKey {

	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
