/*
 * Checks once, in the constructor, whether a different release exists. It fetches the project's
 * file list as JSON from the server-mods API, or from the host in the VoteTokens.updateHost system
 * property, and compares the last entry's version text with the plugin's. Any exception, such as a
 * network error or an empty list, leaves the result at FAIL and is logged only when announce is
 * true.
 */
package me.priveren.VoteTokens;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Updater {
	public enum UpdateType { NO_DOWNLOAD }

	public enum UpdateResult { NO_UPDATE, UPDATE_AVAILABLE, FAIL }

	private UpdateResult result = UpdateResult.FAIL;
	private String latestName;
	private String latestFileLink;

	// Compares the newest file's version ("VoteTokens v1.2") with plugin.yml's; never downloads.
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		try {
			URL url = new URL(System.getProperty("VoteTokens.updateHost", "https://api.curseforge.com")
					+ "/servermods/files?projectIds=" + id);
			JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(url.openStream(), "UTF-8"));
			JSONObject latest = (JSONObject) files.get(files.size() - 1);
			latestName = (String) latest.get("name");
			latestFileLink = (String) latest.get("fileUrl");
			// The greedy .* strips everything up to the last space plus an optional v, so
			// "VoteTokens v1.2" gives "1.2"; any unequal text counts as an update.
			boolean same = latestName.replaceAll(".* v?", "").equals(plugin.getDescription().getVersion());
			result = same ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			if (announce)
				plugin.getLogger().warning("The update check failed: " + e);
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}
}
