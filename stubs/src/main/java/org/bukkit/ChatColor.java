// Stand-in for Bukkit's ChatColor: the colour the plugin names, and the '&' code translation.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only red here; Bukkit's ChatColor has every colour and format.
	 */
	RED('c');

	private static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Turns each altColorChar that stands before a colour or format code into the colour sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && CODES.indexOf(text[i + 1]) >= 0) {
				text[i] = COLOR_CHAR;
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}
}
