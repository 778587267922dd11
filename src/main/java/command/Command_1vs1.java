/*
 * Handles the /1vs1 command for players, sending every reply in English or German depending on
 * FileManager.isEnglish(). With no arguments it prints help, with one argument it handles leave,
 * setlobby, lobby, savekit, stats, top and rjoin, and with two it handles join, stats for a named
 * player, addmap, setfirstspawn and setsecondspawn. The class keeps no state of its own: each
 * branch reads or changes the static state of GameManager, FileManager, EquipmentManager and
 * StatsManager. The constructor registers the instance as the command's executor, so it must run
 * after Main.instance is set.
 */
package command;

import handler.EquipmentManager;
import handler.GameManager;

import java.util.Random;
import java.util.UUID;

import main.FileManager;
import main.Main;
import main.Permission;
import main.StatsManager;
import main.UUIDFetcher;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_1vs1 implements CommandExecutor {

	public Command_1vs1() {
		// The command must be declared in the plugin description, because Bukkit's getCommand
		// returns null for an undeclared name and this call would then throw.
		Main.instance.getCommand("1vs1").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Non-player senders such as the console get no reply, and returning true keeps Bukkit
		// from printing the usage text.
		if(!(cs instanceof Player)) {
			return true;
		}
		Player p = (Player) cs;
		if(args.length == 0) {
			// §7 is Minecraft's gray colour code, used for each command line of the help, while §c
			// and §4 colour the sign headings and the warning in red.
			String pre = "§7";
			// Admins see the admin and sign sections before the player section, while everyone
			// else sees only the player section.
			if(Permission.isAdmin(p)) {
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "1vs1 Plugin coded by Example Author version: " + Main.instance.getDescription().getVersion());
					p.sendMessage(FileManager.getPrefix() + "1vs1 ADMIN HELP");
					p.sendMessage(pre + "/1vs1 addmap <Mapname>");
					p.sendMessage(pre + "/1vs1 setfirstspawn <Mapname>");
					p.sendMessage(pre + "/1vs1 setsecondspawn <Mapname>");
					p.sendMessage(pre + "/1vs1 setlobby");
					p.sendMessage(pre + "/1vs1 savekit");
					p.sendMessage(FileManager.getPrefix() + "1vs1 SIGN HELP");
					p.sendMessage("§cJoin Sign:");
					p.sendMessage(pre + "1vs1j");
					p.sendMessage(pre + "<Mapname>");
					p.sendMessage("§cLeave Sign:");
					p.sendMessage(pre + "1vs1l");
					p.sendMessage("§4You have to right click the sign after placing!");
					p.sendMessage(FileManager.getPrefix() + "1vs1 PLAYER HELP");
					p.sendMessage(pre + "/1vs1 rjoin");
					p.sendMessage(pre + "/1vs1 join <Mapname>");
					p.sendMessage(pre + "/1vs1 leave");
					p.sendMessage(pre + "/1vs1 lobby");
					p.sendMessage(pre + "/1vs1 stats [Player]");
					p.sendMessage(pre + "/1vs1 top");
				}else {
					p.sendMessage(FileManager.getPrefix() + "1vs1 Plugin coded by Example Author version: " + Main.instance.getDescription().getVersion());
					p.sendMessage(FileManager.getPrefix() + "1vs1 ADMIN HILFE");
					p.sendMessage(pre + "/1vs1 addmap <Mapname>");
					p.sendMessage(pre + "/1vs1 setfirstspawn <Mapname>");
					p.sendMessage(pre + "/1vs1 setsecondspawn <Mapname>");
					p.sendMessage(pre + "/1vs1 setlobby");
					p.sendMessage(pre + "/1vs1 savekit");
					p.sendMessage(FileManager.getPrefix() + "1vs1 SCHILDER HILFE");
					p.sendMessage("§cJoin Schild:");
					p.sendMessage(pre + "1vs1j");
					p.sendMessage(pre + "<Mapname>");
					p.sendMessage("§cLeave Schild:");
					p.sendMessage(pre + "1vs1l");
					p.sendMessage("§4Nach dem Setzen muss ein RECHTSKLICK auf das Schild ausgeführt werden!");
					p.sendMessage(FileManager.getPrefix() + "1vs1 SPIELER HILFE");
					p.sendMessage(pre + "/1vs1 rjoin");
					p.sendMessage(pre + "/1vs1 join <Mapname>");
					p.sendMessage(pre + "/1vs1 leave");
					p.sendMessage(pre + "/1vs1 lobby");
					p.sendMessage(pre + "/1vs1 stats [Spieler]");
					p.sendMessage(pre + "/1vs1 top");
				}
			}else {
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "1vs1 Plugin coded by Example Author version: " + Main.instance.getDescription().getVersion());
					p.sendMessage(FileManager.getPrefix() + "1vs1 PLAYER HELP");
					p.sendMessage(pre + "/1vs1 rjoin");
					p.sendMessage(pre + "/1vs1 join <Mapname>");
					p.sendMessage(pre + "/1vs1 leave");
					p.sendMessage(pre + "/1vs1 lobby");
					p.sendMessage(pre + "/1vs1 stats [Player]");
					p.sendMessage(pre + "/1vs1 top");
				}else {
					p.sendMessage(FileManager.getPrefix() + "1vs1 Plugin coded by Example Author version: " + Main.instance.getDescription().getVersion());
					p.sendMessage(FileManager.getPrefix() + "1vs1 SPIELER HILFE");
					p.sendMessage(pre + "/1vs1 rjoin");
					p.sendMessage(pre + "/1vs1 join <Mapname>");
					p.sendMessage(pre + "/1vs1 leave");
					p.sendMessage(pre + "/1vs1 lobby");
					p.sendMessage(pre + "/1vs1 stats [Spieler]");
					p.sendMessage(pre + "/1vs1 top");
				}
			}
		}else if(args.length == 1) {
			// Leave has three outcomes: in a game, the player quits the fight and the opponent is
			// told; in a queue, the player leaves the queue; otherwise only an error message is
			// sent.
			if(args[0].equalsIgnoreCase("leave")) {
				if(!GameManager.isInAGame(p)) {
					if(GameManager.isInAQueue(p)) {
						if(FileManager.isEnglish()) {
							p.sendMessage(FileManager.getPrefix() + "You have left the queue!");
							GameManager.leaveQueue(p);
						}else {
							p.sendMessage(FileManager.getPrefix() + "Du hast deine Warteschlange verlassen!");
							GameManager.leaveQueue(p);
						}
					}else {
						if(FileManager.isEnglish()) {
							p.sendMessage(FileManager.getPrefix() + "You are not in a queue / an arena!");
						}else {
							p.sendMessage(FileManager.getPrefix() + "Du bist in keine(r) Warteschlange / Arena!");
						}
					}
				}else {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "You left the fight!");
						// GameManager.fight maps the player's game to an array of its fighters,
						// and getOpponentID gives the index of the other fighter. That player is
						// looked up and messaged before leaveGame runs.
						GameManager.fight.get(GameManager.getGame(p))[GameManager.getOpponentID(p)].sendMessage(FileManager.getPrefix() + p.getName() + " left the fight!");
						GameManager.leaveGame(p);
					}else {
						p.sendMessage(FileManager.getPrefix() + "Du hast den Kampf verlassen!");
						GameManager.fight.get(GameManager.getGame(p))[GameManager.getOpponentID(p)].sendMessage(FileManager.getPrefix() + p.getName() + " hat den Kampf verlassen!");
						GameManager.leaveGame(p);
					}
				}
			}else if(args[0].equalsIgnoreCase("setlobby")) {
				// Admin-only subcommands return silently for non-admins, with no message.
				if(!Permission.isAdmin(p)) {
					return true;
				}
				FileManager.setLobby(p);
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "Successfully set the lobby!");
				}else {
					p.sendMessage(FileManager.getPrefix() + "Du hast die Lobby gesetzt!");
				}
			}else if(args[0].equalsIgnoreCase("lobby")) {
				// Any player may teleport to the stored lobby, because no permission check is made
				// here.
				p.teleport(FileManager.getLobby());
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "Welcome! You are now in the lobby!");
				}else {
					p.sendMessage(FileManager.getPrefix() + "Willkommen in der Lobby!");
				}
			}else if(args[0].equalsIgnoreCase("savekit")) {
				if(!Permission.isAdmin(p)) {
					return true;
				}
				// The whole inventory and the armor slots are stored as arrays under the keys
				// "inventory" and "armor", and they are written out with a single saveConfig call
				// after both are set.
				EquipmentManager.cfg.set("inventory", p.getInventory().getContents());
				EquipmentManager.cfg.set("armor", p.getInventory().getArmorContents());
				EquipmentManager.saveConfig();
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "Kit successfully saved!");
				}else {
					p.sendMessage(FileManager.getPrefix() + "Kit erfolgreich gespeichert!");
				}
			}else if(args[0].equalsIgnoreCase("stats")) {
				// The player's own UUID comes from a lookup by name, not from p.getUniqueId().
				// Unlike the two-argument stats, there is no exception handling and no
				// hasPlayedBefore check.
				UUID uuid = UUIDFetcher.getUUID(p.getName());
				// The blank lines before and after the stats set them apart in chat.
				p.sendMessage("");
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "Your kills: " + StatsManager.getKills(uuid));
					p.sendMessage(FileManager.getPrefix() + "Your deaths: " + StatsManager.getDeaths(uuid));
				}else {
					p.sendMessage(FileManager.getPrefix() + "Deine Kills: " + StatsManager.getKills(uuid));
					p.sendMessage(FileManager.getPrefix() + "Deine Tode: " + StatsManager.getDeaths(uuid));
				}
				p.sendMessage("");
			}else if(args[0].equalsIgnoreCase("top")) {
				// An empty top list gets a notice and an early return, so nothing else is sent.
				if(StatsManager.getTop().isEmpty()) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "There are no top players. Try again later.");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Zur Zeit gibt es noch keine Top Spieler!");
					}
					return true;
				}
				// Each top-list line is sent as given, without the plugin prefix.
				for(String s : StatsManager.getTop()) {
					p.sendMessage(s);
				}
			}else if(args[0].equalsIgnoreCase("rjoin")){
				// This guard is required because Random.nextInt(0) throws
				// IllegalArgumentException.
				if(FileManager.getMapCount() == 0) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "There are no maps yet!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Es gibt noch keine Maps!");
					}
					return true;
				}
				Random r = new Random();
				// nextInt(n) + 1 yields an ID from 1 to n; for example, with a map count of 3 the
				// candidates are 1, 2 and 3.
				int i = r.nextInt(FileManager.getMapCount()) + 1;
				// Map IDs start at 1; keep drawing until an existing map is hit
				while (!FileManager.isMapExisting(i)) {
					// If map 2 of 3 does not exist and 2 is drawn, the loop draws again. The loop
					// only ends once it hits an ID in 1..count that exists, so the draw relies on
					// at least one such ID.
					i = r.nextInt(FileManager.getMapCount()) + 1;
				}
				String name = FileManager.getMapName(i);
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "Joining a random map...");
				}else {
					p.sendMessage(FileManager.getPrefix() + "Betrete eine zufällige Karte...");
				}
				// Joining is done by re-running the command as the player, so the same map, queue
				// and arena checks as a typed join apply to the random pick.
				p.performCommand("1vs1 join " + name);
				return true;
			}
		}else if(args.length == 2) {
			if(args[0].equalsIgnoreCase("join")) {
				String name = args[1];
				if(!FileManager.isMapExisting(name)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "This map doesnt exist!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Diese Map existiert nicht!");
					}
					return true;
				}
				// The map is resolved to its numeric ID, which is the key the GameManager queue
				// and game checks use.
				Integer id = FileManager.getMapID(name);
				// A player may be in only one queue or game at a time; the same message is sent
				// for both cases.
				if(GameManager.isInAQueue(p) || GameManager.isInAGame(p)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "You are already in a queue!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Du bist bereits in einer Warteschlange!");
					}
					return true;
				}
				// A map whose arena is already in a game refuses new players until that game is
				// over.
				if(GameManager.isInGame(id)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "This arena is inGame!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "In dieser Arena läuft gerade ein Kampf!");
					}
					return true;
				}
				// Only after all three checks pass is the player placed in the queue for this map
				// ID.
				GameManager.setQueue(id, p);
			}else if(args[0].equalsIgnoreCase("stats")) {
				String target = args[1];
				UUID uuid = null;
				// A failed lookup throws or returns null, and the catch leaves uuid null in either
				// case, so both cases reach the same "UUID not found" reply.
				try {
					uuid = UUIDFetcher.getUUID(target);
				}catch(Exception e) {
					// a failed lookup is reported below as a missing UUID
				}
				if(uuid == null) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "UUID not found.");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Die UUID des Spielers nicht gefunden.");
					}
					return true;
				}
				// Players who have a UUID but no recorded 1vs1 stats get a separate message
				// instead of kills and deaths.
				if(!StatsManager.hasPlayedBefore(uuid)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + target + " hasn't played before.");
					}else {
						p.sendMessage(FileManager.getPrefix() + target + " hat noch nie 1vs1 gespielt.");
					}
					return true;
				}
				p.sendMessage("");
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + target + "'s kills: " + StatsManager.getKills(uuid));
					p.sendMessage(FileManager.getPrefix() + target + "'s deaths: " + StatsManager.getDeaths(uuid));
				}else {
					p.sendMessage(FileManager.getPrefix() + target + "'s Kills: " + StatsManager.getKills(uuid));
					p.sendMessage(FileManager.getPrefix() + target + "'s Tode: " + StatsManager.getDeaths(uuid));
				}
				p.sendMessage("");
			}else if(args[0].equalsIgnoreCase("addmap")){
				if(!Permission.isAdmin(p)) {
					return true;
				}
				String name = args[1];
				// Duplicate map names are rejected, so each name maps to one ID.
				if(FileManager.isMapExisting(name)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "This map already exist!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Diese Map existiert bereits!");
					}
					return true;
				}
				// The new map's ID is the old count plus one; for example, with 2 maps the new map
				// gets ID 3. The count is raised before the map is stored, and rjoin uses it as
				// the upper bound of its random draw.
				int mapcount = FileManager.getMapCount() + 1;
				FileManager.setMapCount(mapcount);
				FileManager.setMap(name, mapcount);
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "You have added the map " + name + " with the ID " + mapcount + "!");
				}else {
					p.sendMessage(FileManager.getPrefix() + "Du hast die Map " + name + " mit der ID " + mapcount + " erfolgreich erstellt!");
				}
			}else if(args[0].equalsIgnoreCase("setfirstspawn")){
				if(!Permission.isAdmin(p)) {
					return true;
				}
				String name = args[1];
				if(!FileManager.isMapExisting(name)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "This map doesnt exist!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Diese Map existiert nicht!");
					}
					return true;
				}
				// The first spawn of the named map is set from the command sender, after the map's
				// existence has been checked.
				FileManager.setFirstLocation(p, name);
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "You have set the first spawn in the map " + name + "!");
				}else {			
					p.sendMessage(FileManager.getPrefix() + "Du hast den ersten Spawn in der Map " + name + " gesetzt!");
				}
			}else if(args[0].equalsIgnoreCase("setsecondspawn")){
				if(!Permission.isAdmin(p)) {
					return true;
				}
				String name = args[1];
				if(!FileManager.isMapExisting(name)) {
					if(FileManager.isEnglish()) {
						p.sendMessage(FileManager.getPrefix() + "This map doesnt exist!");
					}else {
						p.sendMessage(FileManager.getPrefix() + "Diese Map existiert nicht!");
					}
					return true;
				}
				// The second spawn is set in the same way as the first, through its own
				// FileManager setter.
				FileManager.setSecondLocation(p, name);
				if(FileManager.isEnglish()) {
					p.sendMessage(FileManager.getPrefix() + "You have set the second spawn in the map " + name + "!");
				}else {			
					p.sendMessage(FileManager.getPrefix() + "Du hast den zweiten Spawn in der Map " + name + " gesetzt!");
				}
			}	
		}
		// Unknown subcommands and calls with three or more arguments fall through to this point
		// and do nothing silently.
		return true;
	}

}
