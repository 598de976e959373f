// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;

public abstract class JavaPlugin {

	private File dataFolder;

	public void setDataFolder (File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public File getDataFolder () {
		return dataFolder;
	}

	/**
	 * Plain class-named logger; Bukkit's prefixes the plug-in's name.
	 */
	public Logger getLogger () {
		return Logger.getLogger(getClass().getName());
	}

	public Server getServer () {
		return Bukkit.getServer();
	}

	public abstract void onLoad ();

	public abstract void onEnable ();

	public abstract void onDisable ();

	public abstract boolean onCommand (CommandSender sender, Command command, String label, String [] args);

}
