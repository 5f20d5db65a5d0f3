// Stand-in for the Bukkit API: what plugin.yml says.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

	private final Map<String, ?> yaml;

	public PluginDescriptionFile(Map<String, ?> yaml) {
		this.yaml = yaml;
	}

	public String getVersion() {
		return yaml.get("version").toString();
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		// Reads only authors, not Bukkit's single author key.
		return (List<String>) yaml.get("authors");
	}
}
