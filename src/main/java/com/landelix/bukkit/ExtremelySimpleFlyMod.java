/*
 * A Bukkit plugin that toggles a player's flight with a fly command and turns flight on at join
 * for holders of esfm.autoFly. onLoad sets Resource's file-system path, loads the default config,
 * writes it to the data folder if no file is there, reloads it from that folder, and copies the
 * English language file out. Any failed step clears shouldEnable, which makes the later steps skip
 * and makes onEnable disable the plugin. Messages go through translate, which loads the selected
 * language file the first time a key is missing.
 */
package com.landelix.bukkit;

import com.landelix.util.Resource;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ExtremelySimpleFlyMod extends JavaPlugin implements Listener {

	/**
	 * Cleared by any failed step in onLoad; onDisable also checks it, so a config that never
	 * loaded is not written back over the user's file.
	 */
	private boolean shouldEnable = true;
	
	private final String configFile = "config.yml";
	private final YamlConfiguration config = new YamlConfiguration();
	
	private String selectedLanguage = "en";
	private final String languageDir = "languages" + File.separator;
	private YamlConfiguration lang = new YamlConfiguration();
	
	private final String msgPrefix = ChatColor.GOLD + "[ESFM] " + ChatColor.RESET;
	
	@Override
	public void onLoad() {
		
		// System is available.
		Resource.FSPath = getDataFolder() + File.separator;
		
		// Loading default configuration from JARFILE.
		try {
			this.config.loadFromString(Resource.loadResource(configFile));
		} catch (Exception e) {
			getLogger().severe("Unable to load configuration from JARFILE or system!");
			shouldEnable = false;
			e.printStackTrace();
		}
		
		// Checking for existing settings in system.
		if (shouldEnable) {
			try {
				// Defaults are written only when no file exists, so an existing user config is
				// kept and then read back over the defaults.
				if (!new File(this.getDataFolder() + File.separator + this.configFile).isFile())
					this.config.save(new File(this.getDataFolder() + File.separator + this.configFile));
				
				this.config.loadFromString(Resource.loadFSResource(configFile));
			} catch (Exception e) {
				getLogger().severe("Unable to load or save configuration from system!");
				getLogger().severe("Please check permissions on: " + getDataFolder());
				shouldEnable = false;
				e.printStackTrace();
			}
		}
		
		// Checking for language files
		if (shouldEnable) {
			try {
				File langdir = new File(getDataFolder() + File.separator + this.languageDir);
				if (!langdir.isDirectory())
					langdir.mkdirs();
				
				// Checking default language (english)
				File langfile = new File(langdir + File.separator + "en.yml");
				// Only English is copied out; any other language named in the config has to be
				// placed in this folder by hand.
				if (!langfile.isFile()) {
					YamlConfiguration langcfg = new YamlConfiguration();
					langcfg.loadFromString(Resource.loadJarResource(languageDir + "en.yml"));
					langcfg.save(langfile);
				}
			} catch (Exception e) {
				getLogger().severe("Unable to load or save default language file!");
				getLogger().severe("Please check permission on: " + getDataFolder() + File.separator + languageDir);
				shouldEnable = false;
				e.printStackTrace();
			}
		}
		
		// Loading language stuff from config
		if (shouldEnable)
			this.selectedLanguage = this.config.getString("language");
		
	}
	
	@Override
	public void onEnable() {
		// The return keeps the listener from being registered on a plugin that is being disabled.
		if (!shouldEnable) {
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		// Only a config that loaded is saved back.
		if (shouldEnable)
			try {
				this.config.save(new File(this.getDataFolder() + File.separator + this.configFile));
			} catch (IOException e) {
				getLogger().severe("Unable to save configuration file to system!");
				getLogger().severe("Please check permissions on: " + getDataFolder());
				getLogger().severe("--");
				getLogger().severe("To prevent data loss, the file to be saved is:");
				// The whole YAML text is logged so an admin can paste it into the file by hand.
				getLogger().severe(this.config.saveToString());
				getLogger().severe("--");
				getLogger().severe("You should copy the above into " + this.configFile + " manually!");
				e.printStackTrace();
			}
		
		// Removing vars and collected bits, even if unnecessary
		this.selectedLanguage = null;
		this.lang = null;
	}
	
	/**
	 * Loads into the existing lang object; on failure the plugin is disabled and lang keeps
	 * whatever keys it already had.
	 */
	private void loadLanguage (String lng) {
		try {
			this.lang.loadFromString(Resource.loadResource(this.languageDir + lng + ".yml"));
		} catch (Exception e) {
			getLogger().severe("Unable to load plugin language file selected in config: " + lng);
			getLogger().severe("Make sure it exists: " + getDataFolder() + File.separator + this.languageDir + lng + ".yml");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	private String translate (String msgkey) {
		// A key missing from the loaded file triggers a reload on every call, and getString then
		// returns null.
		if (!this.lang.isString(msgkey))
			loadLanguage(this.selectedLanguage);
		
		return this.lang.getString(msgkey);
	}
	
	private String translate (String msgkey, CharSequence arg1) {
		// Replaces every "{1}", e.g. "Toggled {1}" with arg "Bob" becomes "Toggled Bob".
		return translate(msgkey).replace("{1}", arg1);
	}
	
	private void setFlying (Player p, boolean flying) {
		
		if (flying) {
			p.sendMessage(msgPrefix + translate("FLYING"));
			p.setAllowFlight(true);
			p.setFlying(true);
			// Bukkit fly speeds run from -1 to 1; turning flight off does not reset this speed.
			p.setFlySpeed(0.6f);
		} else {
			p.sendMessage(msgPrefix + translate("NOTFLYING"));
			p.setAllowFlight(false);
			p.setFlying(false);
		}
		
	}
	
	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent joinEvent) {
		if (joinEvent.getPlayer().hasPermission("esfm.autoFly"))
			setFlying(joinEvent.getPlayer(), true);
	}
	
	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String [] args) {
		
		Player target = null;
		
		// With one argument, Bukkit.getPlayer returns null for a player who is not online, so the
		// command returns false without a message.
		if (args.length == 1) {
			if (sender.hasPermission("esfm.flyOthers")) {
				target = Bukkit.getPlayer(args[0]);
			} else {
				sender.sendMessage(msgPrefix + ChatColor.RED + translate("NOPERMISSION"));
			}
		} else {
			// With no argument a console sender has no target.
			if (sender instanceof Player)
				target = (Player) sender;
			else
				sender.sendMessage(msgPrefix + ChatColor.RED + translate("NOTARGET"));
		}
		
		// We already dealt with annoying sender messages at this point.
		if (target == null)
			return false;
		
		// Only one command for this thing
		if (!command.getName().equalsIgnoreCase("fly"))
			return false;
		
		// The sender is told only when the target is someone else, since the target always gets
		// its own FLYING or NOTFLYING message.
		if (!target.getName().equals(sender.getName()))
			sender.sendMessage(msgPrefix + translate("FLYTOGGLE", target.getName()));
		
		// Toggles whether flight is allowed.
		setFlying(target, !target.getAllowFlight());
		
		return true;
	}

}
