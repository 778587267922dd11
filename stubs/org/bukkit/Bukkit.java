// Stand-in for the Bukkit server: loads the plugin, serves the profile lookup, reads console lines.
package org.bukkit;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

public class Bukkit {

	private static final World world = new World("world");
	private static final PluginManager pluginManager = new PluginManager();
	private static final Map<String, Player> players = new HashMap<>();
	public static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		serveProfiles();
		plugin = JavaPlugin.load(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			try {
				console(in.nextLine());
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		System.exit(0);
	}

	// answers a possible player name with the UUID its stand-in player has, any other with no profile
	public static void serveProfiles() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			byte[] body = new byte[0];
			if(name.matches("\\w{3,16}")) {
				body = ("{\"id\":\"" + new Player(name).getUniqueId().toString().replace("-", "") + "\"}").getBytes();
			}
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 204, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("uuidfetcher.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public static void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if(words.length < 2) {
			return;
		}
		// Players are created on the first mention of a name, unlike Bukkit, which knows only
		// players who are online.
		Player p = players.computeIfAbsent(words[0], Player::new);
		if(words[1].startsWith("/")) {
			p.performCommand(line.substring(line.indexOf('/') + 1).trim());
		}else if(words[1].equals("op")) {
			p.op = true;
		}else if(words[1].equals("tp")) {
			p.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
		}else if(words[1].equals("give")) {
			p.getInventory().addItem(new ItemStack(words[2]));
		}else if(words[1].equals("dies")) {
			pluginManager.callEvent(new PlayerDeathEvent(p));
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only one world, named world, exists here; other names give null, as Bukkit does for a world
	 * that isn't loaded.
	 */
	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
}
