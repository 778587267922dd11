/*
 * Holds matchmaking state in two static maps keyed by map ID, and writes none of it to a file.
 * setQueue is the entry point: the first caller waits, and the second takes the waiter out, forms
 * the fight, teleports both to the map's spawns and gives both the kit. Lookups by player scan the
 * fights, and leaveGame ends a fight and sends both players to the lobby.
 */
package handler;

import java.util.HashMap;

import main.FileManager;

import org.bukkit.entity.Player;

public class GameManager {

	// map ID -> the player waiting for an opponent
	public static HashMap<Integer, Player> queue = new HashMap<>();
	// map ID -> the two fighters, the first at the first spawn
	public static HashMap<Integer, Player[]> fight = new HashMap<>();

	public static boolean isInAQueue(Player p) {
		return queue.containsValue(p);
	}

	public static boolean isInAGame(Player p) {
		return getGame(p) != null;
	}

	public static Integer getGame(Player p) {
		for(Integer id : fight.keySet()) {
			if(fight.get(id)[0].equals(p) || fight.get(id)[1].equals(p)) {
				return id;
			}
		}
		return null;
	}

	/**
	 * p must be in a fight, since getGame gives null otherwise and the lookup has no pair to
	 * index; for the pair {Pat, Sam}, Pat gives 1 and Sam gives 0.
	 */
	public static int getOpponentID(Player p) {
		if(fight.get(getGame(p))[0].equals(p)) {
			return 1;
		}
		return 0;
	}

	public static boolean isInGame(Integer id) {
		return fight.containsKey(id);
	}

	public static void leaveQueue(Player p) {
		queue.values().remove(p);
	}

	public static void setQueue(Integer id, Player p) {
		// remove both reads and frees the slot; null means nobody waits, so p takes the slot
		// instead.
		Player first = queue.remove(id);
		if(first == null) {
			queue.put(id, p);
			if(FileManager.isEnglish()) {
				p.sendMessage(FileManager.getPrefix() + "You are now waiting for an opponent in the map " + FileManager.getMapName(id) + "!");
			}else {
				p.sendMessage(FileManager.getPrefix() + "Du wartest jetzt in der Map " + FileManager.getMapName(id) + " auf einen Gegner!");
			}
			return;
		}
		fight.put(id, new Player[] {first, p});
		first.teleport(FileManager.getFirstLocation(id));
		p.teleport(FileManager.getSecondLocation(id));
		for(Player all : fight.get(id)) {
			EquipmentManager.giveKit(all);
			Player opponent = fight.get(id)[getOpponentID(all)];
			if(FileManager.isEnglish()) {
				all.sendMessage(FileManager.getPrefix() + "You are fighting against " + opponent.getName() + "!");
			}else {
				all.sendMessage(FileManager.getPrefix() + "Du kämpfst gegen " + opponent.getName() + "!");
			}
		}
	}

	public static void leaveGame(Player p) {
		// remove returns the pair, so both fighters are cleared and sent to the lobby, not only p.
		for(Player all : fight.remove(getGame(p))) {
			all.getInventory().clear();
			all.teleport(FileManager.getLobby());
		}
	}
}
