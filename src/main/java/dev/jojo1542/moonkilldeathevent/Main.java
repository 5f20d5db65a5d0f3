/*
 * Plugin entry point that stores itself in the static plugin field, prints a startup banner, makes
 * sure config.yml exists and carries the expected configversion, then registers DeathListener and
 * the deathevent command executor. The other classes reach the config only through Main.plugin, so
 * that field must be set before anything else runs. If either registration throws, the plugin
 * disables itself and returns early.
 */
package dev.jojo1542.moonkilldeathevent;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

	/**
	 * Assigned at the start of onEnable and null before then.
	 */
	public static Main plugin;
	
	
	public static void sendLog(String msg) {
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	
	/**
	 * Turns '&' colour codes into Bukkit's section-sign codes, so "&bHi" becomes "Hi" in aqua.
	 */
	public static String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	@Override
	public void onEnable() {
	    plugin = this;
	    Main.sendLog("&b------------------------------------------");
	    Main.sendLog("          &fDeathCommand - Version &b" +plugin.getDescription().getVersion());
	    Main.sendLog("");
	    Main.sendLog("&b-> &fDeveloped by: &b"+plugin.getDescription().getAuthors().toString());
	    Main.sendLog("");
	    Main.sendLog("&b-> &fServer Version: &b"+plugin.getServer().getVersion());
	    Main.sendLog("");
		// The bundled config.yml is copied out when no file exists yet or its configversion is not 1.2.
		File cfg = new File(plugin.getDataFolder(),"config.yml");
		if(!cfg.exists()){
			// The false flag means an existing file would not be overwritten.
			plugin.saveResource("config.yml", false);
		}else {
			plugin.saveConfig();
			// A missing configversion is treated as outdated: the bundled file overwrites the
			// user's (replace is true) and reloadConfig makes the in-memory copy match it.
			if(plugin.getConfig().getString("configversion")==null) {
				Main.sendLog("&c-> &4!The config has been updated!");
				plugin.saveResource("config.yml", true);
				plugin.reloadConfig();
			}else if(!plugin.getConfig().getString("configversion").equalsIgnoreCase("1.2")) {
				Main.sendLog("&c-> &4!The config has been updated!");
				plugin.saveResource("config.yml", true);
				plugin.reloadConfig();
			}	
		}
		try {
		Main.sendLog(" &b- Loading event: &aDeathListener.java");
		plugin.getServer().getPluginManager().registerEvents(new DeathListener(),this);
		}catch(Exception ex) {
			Main.sendLog(" &b- &fThere was a error on the Event, the plugin will be disabled.");
			Main.sendLog("");
	    	Main.sendLog("&b------------------------------------------");
	    	// Returning right after disabling keeps the command from being registered on a
	    	// disabled plugin.
	    	plugin.getPluginLoader().disablePlugin(this);
	    	return;
		}
		try {
		Main.sendLog(" &b- Listening to command: &a/deathevent [reload/msg (Player) (MSG)]");
		// getCommand returns null when the command is not declared in plugin.yml, and the
		// resulting exception lands in the catch below.
		plugin.getCommand("deathevent").setExecutor(new ReloadCMD());
		}catch(Exception ex) {
			Main.sendLog(" &b- &fThere was a error on the Command, the plugin will be disabled.");
			Main.sendLog("");
	    	Main.sendLog("&b------------------------------------------");
	    	plugin.getPluginLoader().disablePlugin(this);
	    	return;
		}
		Main.sendLog("");
	    Main.sendLog("&b------------------------------------------");
	}

	@Override
	public void onDisable() {
		
	}

}
