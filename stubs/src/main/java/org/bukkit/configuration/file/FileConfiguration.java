// Stand-in for Bukkit's FileConfiguration; a section of it is one too.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Set;

public class FileConfiguration {
	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) { this.values = values; }

	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep) { return (Set<String>) values.keySet(); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

	public int getInt(String path) {
		return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0;
	}

	public FileConfiguration getConfigurationSection(String path) {
		return new FileConfiguration((Map<?, ?>) values.get(path));
	}
}
