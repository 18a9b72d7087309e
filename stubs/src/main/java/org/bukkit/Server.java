// Stand-in for a Minecraft server: runs one plug-in and plays console lines (see README).
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.vexsoftware.votifier.model.*;

public class Server {
	final CommandSender console = message -> System.out.println("[console] " + message);
	final List<Player> online = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"))
			server.line(line);
		server.line("stop");
	}

	public Server(File file) throws Exception {
		Bukkit.server = this;
		plugin = pluginManager.loadPlugin(file);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	// As the scheduler: a task runs once the ticks reach it.
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Bukkit keeps this on BukkitScheduler and counts twenty ticks a second; here one tick
		// passes per console line, so a delay of 1 runs at the end of the scheduling line.
		tasks.put(task, tick + delay);
	}

	public void line(String line) {
		String[] words = line.trim().split(" +");
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			if (player == null)
				players.put(words[1], player = new Player(words[1]));
			player.setOp(line.endsWith(" op"));
			online.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			// No PlayerQuitEvent is fired, unlike in Bukkit.
			player.closeInventory();
			online.remove(player);
			break;
		case "vote":
			pluginManager.callEvent(new VotifierEvent(new Vote(words[1])));
			break;
		case "cmd":
			String[] args = Arrays.copyOfRange(words, 3, words.length);
			plugin.onCommand(words[1].equals("console") ? console : player, new Command(words[2]), words[2], args);
			break;
		case "click":
			Inventory screen = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			ItemStack item = slot < screen.getSize() ? screen.getItem(slot) : player.getInventory().getItem(slot - screen.getSize());
			pluginManager.callEvent(new InventoryClickEvent(player, screen, item));
			break;
		case "close":
			player.closeInventory();
			break;
		case "inv":
			print(player.getInventory());
			if (player.getOpenInventory() != null)
				print(player.getOpenInventory());
			break;
		case "stop":
			plugin.onDisable();
			break;
		}
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
	}

	private static void print(Inventory inventory) {
		System.out.println(inventory.getTitle() + ":");
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				System.out.println("  " + slot + " " + inventory.getItem(slot));
	}
}
