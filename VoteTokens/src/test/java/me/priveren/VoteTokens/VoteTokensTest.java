/*
 * Runs the plugin end to end on the Server from org.bukkit. Each test writes a config.yml, starts
 * a server that loads target/classes, plays console lines and checks the captured standard output.
 * start resets the config and the server, while run keeps the current server so a test can go on
 * after a check.
 */
package me.priveren.VoteTokens;

import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class VoteTokensTest {
	/**
	 * getDataFolder puts the plugin's folder beside target/classes, so this is the config the
	 * plugin reads.
	 */
	static final File config = new File("target/VoteTokens/config.yml");
	Server server;

	// Starts the server with this config.yml (null: the default); returns its output.
	String start(String yaml, String... lines) throws Exception {
		// Deleting first lets a null yaml fall back to the default copy that saveDefaultConfig
		// writes.
		config.delete();
		if (yaml != null)
			Files.write(Files.createDirectories(config.getParentFile().toPath()).resolve("config.yml"), yaml.getBytes());
		server = null;
		return run(lines);
	}

	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Output is redirected before a new Server is built, so messages from onEnable are
		// captured too.
		System.setOut(new PrintStream(out, true));
		if (server == null)
			server = new Server(new File("target/classes"));
		for (String line : lines)
			server.line(line);
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void enableWritesConfigAndWarnsWithoutVotifier() throws Exception {
		assertTrue(start(null).contains("[console] §4[VoteTokens] Votifier is missing."));
		assertTrue(new String(Files.readAllBytes(config.toPath())).startsWith("tokensPerVote: 1\n"));
	}

	@Test
	public void voteForOnlinePlayerPaysTokensPerVote() throws Exception {
		String out = start("tokensPerVote: 3", "join Alice", "vote alice", "inv Alice");
		assertTrue(out.contains("[broadcast] §eAlice just earned 3 voting tokens"));
		assertTrue(out.contains("[Alice] §a§lYou earned 3 voting tokens"));
		assertTrue(out.contains("0 TRIPWIRE_HOOK x3 §4§lVote Token [§9Use"));
	}

	@Test
	public void offlineVotesPayOnePerJoin() throws Exception {
		// Two offline votes, one per spelling, are queued; each join pays one token, giving x1,
		// then x2, then nothing.
		assertTrue(start(null, "vote bob", "vote Bob", "join Bob", "inv Bob").contains("x1 §4"));
		assertTrue(run("quit Bob", "join Bob", "inv Bob").contains("x2 §4"));
		assertFalse(run("quit Bob", "join Bob").contains("earned"));
	}

	@Test
	public void tokenShopOpensForPlayersOnly() throws Exception {
		String out = start(null, "join Alice", "cmd console tokenShop", "cmd Alice tokenshop", "inv Alice");
		assertTrue(out.contains("[console] §cOnly players"));
		// The lowercase command still opens the shop; the default config lists DIAMOND at 5 and
		// IRON_INGOT at 1.
		assertTrue(out.contains("0 DIAMOND x1 [§9Price: 5 vote tokens]\n  1 IRON_INGOT x1 [§9Price: 1"));
	}

	@Test
	public void buyingTakesTokensForShopItemsOnly() throws Exception {
		// Four tokens cannot buy the 5-token DIAMOND. Slot 54 is the player's first slot, holding
		// the token stack, whose meta differs from the shop's TRIPWIRE_HOOK, so it is not sold.
		String out = start("tokensPerVote: 4\nshop:\n  DIAMOND: 5\n  TRIPWIRE_HOOK: 1", "join Alice", "vote Alice",
				"cmd Alice tokenShop", "click Alice 0", "cmd Alice tokenShop", "click Alice 54", "inv Alice");
		assertTrue(out.contains("[Alice] §cYou need 5 vote tokens") && !out.contains("bought"));
		assertTrue(out.contains("x4 §4") && out.endsWith("/tokenShop]\n"));
		// The second vote brings eight tokens; buying takes five, leaving three, and puts one
		// DIAMOND in slot 1.
		out = run("vote Alice", "cmd Alice tokenShop", "click Alice 0", "inv Alice");
		assertTrue(out.contains("[Alice] §aYou bought DIAMOND for 5 vote tokens."));
		assertTrue(out.contains("x3 §4") && out.endsWith("1 DIAMOND x1\n"));
	}

	@Test
	public void closingOrDisablingEndsShopSessions() throws Exception {
		start(null, "join Alice", "join Bob", "cmd Alice tokenShop", "cmd Bob tokenShop", "close Alice");
		List<?> shops = (List<?>) server.getPluginManager().getPlugin("VoteTokens").getClass().getClassLoader()
				.loadClass("me.priveren.VoteTokens.Shop").getField("shops").get(null);
		assertEquals(1, shops.size());
		// stop closes Bob's screen, and that close event removes his session.
		assertTrue(run("stop").endsWith("[console] Vote Tokens disabling!\n") && shops.isEmpty());
	}

	String update(String version) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress(0), 0);
		http.createContext("/servermods/files", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			// The list starts with an empty entry, so only the last entry may be read.
			exchange.getResponseBody().write(("[{}, {\"name\": \"VoteTokens v" + version + "\", \"fileUrl\": \"f\"}]").getBytes());
			exchange.close();
		});
		http.start();
		// A null version aims at port 1, where no server is started, so the check fails.
		System.setProperty("VoteTokens.updateHost", "http://localhost:" + (version == null ? 1 : http.getAddress().getPort()));
		String out = start("enableAutoUpdates: true", "join Op op", "join Guest");
		http.stop(0);
		return out;
	}

	@Test
	public void onlyANewerVersionIsToldToOperators() throws Exception {
		String out = update("1.1");
		assertTrue(out.contains("[Op] §c§lDownload the new version here: f\n") && !out.contains("[Guest]"));
		assertFalse(update("1.0").contains("[Op]"));
		assertFalse(update(null).contains("[Op]"));
	}
}
