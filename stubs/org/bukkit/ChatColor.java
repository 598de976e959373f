// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {

	GOLD, RED, RESET;

	@Override
	public String toString () {
		return "\u00a7" + "6cr".charAt(ordinal());
	}

}
