// Stand-in for the game server's API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.FileConfiguration;
import org.bukkit.Server;

public class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	/** The server's loader names the plug-in. */
	public void init(String name) {
		dataFolder = new File("plugins", name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit's, no config.yml defaults bundled in the jar are applied.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
