// Stand-in for Bukkit's Player: messages and teleports are printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PlayerInventory inventory;
	public boolean op;
	private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);

	public Player(String name) {
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	// the UUID an offline-mode server gives the name, which the profile endpoint answers too
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Every node is granted exactly when op is set; Bukkit checks each node's own default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean performCommand(String line) {
		String[] words = line.split(" ");
		// Looks up only this plugin's commands, not the server's command map.
		Command command = Bukkit.plugin.getCommand(words[0]);
		return command.getExecutor().onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
