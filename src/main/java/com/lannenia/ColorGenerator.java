package com.lannenia;

import java.util.Random;

/**
 * Picks colours from a fixed palette; MATERIAL holds deep material tones that keep white text
 * readable.
 */
public class ColorGenerator {

	/**
	 * Colours are ARGB with full alpha (0xff), so each tone paints fully opaque.
	 */
	public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] { 0xffc62828,
			0xffad1457, 0xff6a1b9a, 0xff283593, 0xff1565c0, 0xff00695c, 0xff2e7d32, 0xffe65100,
			0xff4e342e, 0xff37474f });

	private final int[] colors;
	private final Random random = new Random();

	private ColorGenerator(int[] colors) {
		this.colors = colors;
	}

	/**
	 * Picks uniformly with repeats allowed; MATERIAL has ten entries, so nextInt returns 0 to 9.
	 */
	public int getRandomColor() {
		return colors[random.nextInt(colors.length)];
	}
}
