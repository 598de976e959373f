// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer () {
		return server;
	}

	public static PluginManager getPluginManager () {
		return server.getPluginManager();
	}

	/**
	 * Exact match only, unlike Bukkit's name-prefix matching.
	 */
	public static Player getPlayer (String name) {
		return server.players.get(name);
	}

}
