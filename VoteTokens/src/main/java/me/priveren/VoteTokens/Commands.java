/*
 * Routes the tokenShop command, matched ignoring case, to a new Shop screen when the sender is a
 * player; other senders get a refusal, and other commands do nothing.
 */
package me.priveren.VoteTokens;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands {
	public static void command(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("tokenShop")) {
			if (sender instanceof Player)
				new Shop((Player) sender);
			else
				sender.sendMessage("§cOnly players can use the token shop.");
		}
	}
}
