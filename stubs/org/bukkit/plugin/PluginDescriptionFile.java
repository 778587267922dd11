// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

/**
 * Holds only a version, unlike Bukkit's class.
 */
public class PluginDescriptionFile {

	private final String version;

	public PluginDescriptionFile(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
