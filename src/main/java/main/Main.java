/*
 * onEnable sets instance before the three loads, which read its data folder, then creates the
 * command handler and registers the death listener.
 */
package main;

import command.Command_1vs1;
import handler.DeathListener;
import handler.EquipmentManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;

	@Override
	public void onEnable() {
		instance = this;
		FileManager.load();
		StatsManager.load();
		EquipmentManager.load();
		new Command_1vs1();
		Bukkit.getPluginManager().registerEvents(new DeathListener(), this);
	}
}
