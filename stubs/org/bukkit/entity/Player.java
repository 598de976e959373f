// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private boolean allowFlight;

	public Player (String name, List<String> permissions) {
		super(name, permissions);
	}

	/**
	 * Only prints; Bukkit throws when flying is set without allowed flight.
	 */
	public void setFlying (boolean flying) {
		System.out.println(getName() + ": flying " + flying);
	}

	public boolean getAllowFlight () {
		return allowFlight;
	}

	public void setAllowFlight (boolean allow) {
		allowFlight = allow;
		System.out.println(getName() + ": allow flight " + allow);
	}

	public void setFlySpeed (float speed) {
		System.out.println(getName() + ": fly speed " + speed);
	}

}
