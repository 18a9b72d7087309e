// Stand-in for Bukkit's FileConfiguration; a section of it is one too.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	private final Map<String, ?> values;

	public FileConfiguration(Map<String, ?> values) { this.values = values; }

	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

	public int getInt(String path) {
		return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0;
	}

	/**
	 * A missing path gives a section over null, where Bukkit returns null.
	 */
	public FileConfiguration getConfigurationSection(String path) {
		return new FileConfiguration((Map<String, ?>) values.get(path));
	}
}
