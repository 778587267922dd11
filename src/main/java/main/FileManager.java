/*
 * Reads and writes config.yml: the language flag, message prefix, map count, each map's name and
 * two spawns, and the lobby. load must run first, and every setter saves at once. Maps live under
 * maps.<id>, and names resolve to IDs by scanning 1 to mapcount, so a map stored above that count
 * is never found by name.
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FileManager {

	public static File file;
	public static YamlConfiguration cfg;

	public static void load() {
		file = new File(Main.instance.getDataFolder(), "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
		// A missing file loads as empty, so defaults are written only on first start, never into
		// an existing file that lacks keys.
		if(!file.exists()) {
			cfg.set("english", true);
			cfg.set("prefix", "§7[§c1vs1§7] ");
			cfg.set("mapcount", 0);
			save(cfg, file);
		}
	}

	public static void save(YamlConfiguration config, File configFile) {
		try {
			config.save(configFile);
		}catch(IOException e) {
			// A failed save is only printed, so the values stay set in memory but are not on disk.
			e.printStackTrace();
		}
	}

	public static boolean isEnglish() {
		// An absent key reads as false, which picks the German messages.
		return cfg.getBoolean("english");
	}

	public static String getPrefix() {
		return cfg.getString("prefix");
	}

	public static int getMapCount() {
		return cfg.getInt("mapcount");
	}

	public static void setMapCount(int mapcount) {
		cfg.set("mapcount", mapcount);
		save(cfg, file);
	}

	public static void setMap(String name, int id) {
		cfg.set("maps." + id + ".name", name);
		save(cfg, file);
	}

	public static boolean isMapExisting(int id) {
		return cfg.get("maps." + id) != null;
	}

	public static boolean isMapExisting(String name) {
		return getMapID(name) != null;
	}

	public static String getMapName(int id) {
		return cfg.getString("maps." + id + ".name");
	}

	public static Integer getMapID(String name) {
		// Stops at the first match, so of two maps with one name the lower ID wins; an ID with no
		// entry gives a null name and never matches.
		for(int id = 1; id <= getMapCount(); id++) {
			if(name.equals(getMapName(id))) {
				return id;
			}
		}
		return null;
	}

	public static void setLobby(Player p) {
		setLocation("lobby", p.getLocation());
	}

	public static Location getLobby() {
		return getLocation("lobby");
	}

	public static void setFirstLocation(Player p, String name) {
		setLocation("maps." + getMapID(name) + ".first", p.getLocation());
	}

	public static void setSecondLocation(Player p, String name) {
		setLocation("maps." + getMapID(name) + ".second", p.getLocation());
	}

	public static Location getFirstLocation(int id) {
		return getLocation("maps." + id + ".first");
	}

	public static Location getSecondLocation(int id) {
		return getLocation("maps." + id + ".second");
	}

	private static void setLocation(String path, Location loc) {
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		cfg.set(path + ".yaw", loc.getYaw());
		cfg.set(path + ".pitch", loc.getPitch());
		save(cfg, file);
	}

	private static Location getLocation(String path) {
		// Gives null when nothing is stored; Bukkit.getWorld gives null for a world that isn't
		// loaded, which leaves the location without a world.
		if(cfg.get(path) == null) {
			return null;
		}
		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), (float) cfg.getDouble(path + ".yaw"), (float) cfg.getDouble(path + ".pitch"));
	}
}
