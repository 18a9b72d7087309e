package me.priveren.VoteTokens;

import java.io.File;

public class Configs {
	// Writes the default config.yml to the data folder when it is missing, then loads it.
	public static void CreateConfigs() {
		main.pluginFolder = main.plugin.getDataFolder();
		main.configFile = new File(main.pluginFolder, "config.yml");
		main.plugin.saveDefaultConfig();
		main.GetConfig = main.plugin.getConfig();
	}
}
