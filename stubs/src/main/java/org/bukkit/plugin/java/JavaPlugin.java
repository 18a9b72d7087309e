// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File file;

	public final void init(PluginDescriptionFile description, File file) {
		this.description = description;
		this.file = file;
	}

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

	public PluginDescriptionFile getDescription() { return description; }
	public File getFile() { return file; }
	public File getDataFolder() { return new File(file.getParentFile(), description.getName()); }
	public Server getServer() { return Bukkit.getServer(); }
	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	public void saveDefaultConfig() {
		File config = new File(getDataFolder(), "config.yml");
		if (!config.exists())
			try {
				getDataFolder().mkdirs();
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), config.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	/**
	 * Reads the file anew on each call and, unlike Bukkit, neither caches it nor adds the jar's
	 * config.yml as defaults.
	 */
	public FileConfiguration getConfig() {
		try (InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
			return new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
