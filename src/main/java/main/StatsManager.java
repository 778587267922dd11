/*
 * Keeps kill and death counts in stats.yml, one top-level section per player UUID that also holds
 * the last known name. add bumps a counter and saves at once; unknown players read as 0.
 */
package main;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager {

	public static File file;
	public static YamlConfiguration cfg;

	public static void load() {
		file = new File(Main.instance.getDataFolder(), "stats.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	public static int getKills(UUID uuid) {
		return cfg.getInt(uuid + ".kills");
	}

	public static int getDeaths(UUID uuid) {
		return cfg.getInt(uuid + ".deaths");
	}

	public static boolean hasPlayedBefore(UUID uuid) {
		return cfg.get(uuid.toString()) != null;
	}

	// Counts a "kills" or "deaths" for the player
	public static void add(Player p, String stat) {
		cfg.set(p.getUniqueId() + ".name", p.getName());
		// getInt gives 0 for an absent stat, so the first add stores 1.
		cfg.set(p.getUniqueId() + "." + stat, cfg.getInt(p.getUniqueId() + "." + stat) + 1);
		FileManager.save(cfg, file);
	}

	// The ten players with the most kills, best first
	public static List<String> getTop() {
		// Negating kills sorts the highest first; a player with only deaths has 0 kills and can
		// still be listed.
		return cfg.getKeys(false).stream().sorted(Comparator.comparingInt(uuid -> -cfg.getInt(uuid + ".kills"))).limit(10)
				.map(uuid -> FileManager.getPrefix() + cfg.getString(uuid + ".name") + ": " + cfg.getInt(uuid + ".kills") + " Kills").toList();
	}
}
