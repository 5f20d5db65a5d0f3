// Stand-in for the Bukkit API: the plugin's base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	// Set by the Server that enables the plugin.
	public Server server;
	public PluginDescriptionFile description;
	public File dataFolder;
	private ConfigurationSection config;

	public abstract void onEnable();

	public abstract void onDisable();

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginManager getPluginLoader() {
		return server.getPluginManager();
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	public ConfigurationSection getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			// A missing file throws here, where Bukkit loads an empty config with the jar's
			// config.yml as defaults.
			config = new ConfigurationSection(new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath())));
		}catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void saveConfig() {
		try {
			Files.writeString(new File(dataFolder, "config.yml").toPath(), new Yaml().dump(getConfig().map));
		}catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		try {
			// An existing file is skipped silently, where Bukkit logs a warning.
			if(replace || !file.exists()) {
				Files.createDirectories(dataFolder.toPath());
				Files.copy(getClass().getResourceAsStream("/" + path), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
