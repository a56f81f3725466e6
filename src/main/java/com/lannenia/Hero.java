/*
 * Pairs a name with an image URL, both set by the constructor and read through getters.
 */
package com.lannenia;

public class Hero {

	String imageUrl, name;

	public Hero(String name, String imageUrl) {
		this.name = name;
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}
}
