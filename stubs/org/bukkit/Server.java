// Stand-in for a Minecraft server: enables the plugin from plugin.yml and reads console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class also enables the plugin and parses test lines.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE");

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, ?> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)yaml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.description = new PluginDescriptionFile(yaml);
		plugin.dataFolder = new File(pluginsFolder, (String)yaml.get("name"));
		for(Object name : ((Map<?, ?>)yaml.get("commands")).keySet()) {
			commands.put(name.toString(), new Command());
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" +");
		if(words[0].equals("join")) {
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
		}else if(words[0].equals("die")) {
			Player player = players.get(words[1]);
			player.killer = words.length > 2 ? players.get(words[2]) : null;
			pluginManager.callEvent(new PlayerDeathEvent(player));
		}else if(words[0].equals("as")) {
			dispatchCommand(players.get(words[1]), line.split(" +", 3)[2]);
		}else {
			dispatchCommand(console, line);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		// Echoes each line as "NAME ran: line", which Bukkit does not print.
		System.out.println(sender.getName() + " ran: " + line);
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public String getVersion() {
		// A fixed text, where Bukkit returns the running server's version.
		return "stand-in";
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
