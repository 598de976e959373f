// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public class CommandSender {

	private final String name;
	// null for the console, which has them all
	private final List<String> permissions;

	public CommandSender (String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName () {
		return name;
	}

	public boolean hasPermission (String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage (String message) {
		System.out.println(name + " <- " + message);
	}

}
