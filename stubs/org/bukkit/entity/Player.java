// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final List<String> permissions;
	public Player killer;

	public Player(String name, List<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only listed names count; Bukkit also applies permission defaults.
		return permissions.contains(permission);
	}

	public Player getKiller() {
		return killer;
	}
}
