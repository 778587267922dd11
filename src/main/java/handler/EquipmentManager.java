/*
 * Stores one shared kit in kit.yml and puts it on a player, replacing the whole inventory and
 * armor; load must run first, since it sets the file and configuration the other methods use.
 */
package handler;

import java.io.File;
import java.util.List;

import main.FileManager;
import main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EquipmentManager {

	public static File file;
	public static YamlConfiguration cfg;

	public static void load() {
		file = new File(Main.instance.getDataFolder(), "kit.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	public static void saveConfig() {
		FileManager.save(cfg, file);
	}

	public static void giveKit(Player p) {
		if(cfg.get("inventory") == null) {
			return;
		}
		p.getInventory().setContents(getItems("inventory"));
		p.getInventory().setArmorContents(getItems("armor"));
	}

	// Read back from the file, the saved array is a list
	private static ItemStack[] getItems(String path) {
		Object items = cfg.get(path);
		if(items instanceof List) {
			// An element that isn't an ItemStack makes toArray throw ArrayStoreException; a value
			// still held in memory as an array skips to the cast below.
			return ((List<?>) items).toArray(new ItemStack[0]);
		}
		return (ItemStack[]) items;
	}
}
