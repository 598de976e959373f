// Bukkit server stand-in: a console for the plug-in that plugin.yml names.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();

	public PluginManager getPluginManager () {
		return pluginManager;
	}

	// Takes the plugins folder as its one argument.
	public static void main (String [] args) throws Exception {
		// Loads only the one plug-in named in the classpath plugin.yml, unlike Bukkit, which scans
		// the plugins folder for jars.
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = Bukkit.server = new Server();
		PluginManager manager = server.pluginManager;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.setDataFolder(new File(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onLoad();
		manager.enablePlugin(plugin);
		CommandSender console = new CommandSender("console", null);
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			String [] words = line.split(" +");
			try {
				if (words[0].equals("join")) {
					Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
					server.players.put(words[1], player);
					manager.callEvent(new PlayerJoinEvent(player));
				} else if (words[1].equals("land")) {
					server.players.get(words[0]).setFlying(false);
				} else {
					CommandSender sender = words[0].equals("console") ? console : server.players.get(words[0]);
					String name = words[1].substring(1);
					if (!manager.isPluginEnabled(plugin))
						System.out.println("Plug-in disabled: " + line + " refused");
					else if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length)))
						sender.sendMessage(((Map<String, Map<String, String>>) description.get("commands")).get(name).get("usage"));
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		manager.disablePlugin(plugin);
	}

}
