// Stand-in for the Bukkit API: the console, holding every permission, or a Player.
package org.bukkit.command;

public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public String getName() {
		return name;
	}
}
