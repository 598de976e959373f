// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only three constants, unlike Bukkit's ChatColor, which defines many more.
	 */
	GOLD, RED, RESET;

	@Override
	public String toString () {
		return "\u00a7" + "6cr".charAt(ordinal());
	}

}
