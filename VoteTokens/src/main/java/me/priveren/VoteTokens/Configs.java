/*
 * Fills main's config fields, writing config.yml from the jar only when it is missing, then loads
 * GetConfig from it.
 */
package me.priveren.VoteTokens;

import java.io.File;

public class Configs {
	public static void CreateConfigs() {
		main.pluginFolder = main.plugin.getDataFolder();
		main.configFile = new File(main.pluginFolder, "config.yml");
		main.plugin.saveDefaultConfig();
		main.GetConfig = main.plugin.getConfig();
	}
}
