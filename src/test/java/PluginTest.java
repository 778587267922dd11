/*
 * Drives the whole plugin end to end. Each test starts from empty matchmaking maps and a fresh
 * plugin in a temporary folder holding map A, with spawns at 1 2 3 and 4 5 6, then feeds console
 * lines through run and checks the captured output. Loading again from the same folder tests what
 * the files kept, and loading from a new folder gives empty data. Profile lookups go to a local
 * server that is started once for all tests.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import handler.GameManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plugin on the stand-in server and types console lines
class PluginTest {

	@TempDir
	File plugins;

	@BeforeAll
	static void serveProfiles() throws Exception {
		Bukkit.serveProfiles();
	}

	@BeforeEach
	void start() throws Exception {
		// The maps are static and outlive plugin reloads, so without this a queue or fight from an
		// earlier test would leak in.
		GameManager.queue.clear();
		GameManager.fight.clear();
		Bukkit.plugin = JavaPlugin.load(plugins);
		// op lets Admin pass the admin check; map A gets ID 1, so the next map added gets ID 2.
		run("Admin op", "Admin /1vs1 addmap A", "Admin tp 1 2 3", "Admin /1vs1 setfirstspawn A", "Admin tp 4 5 6", "Admin /1vs1 setsecondspawn A");
	}

	static String run(String... lines) throws Exception {
		// Players' messages and teleports are printed, so swapping System.out captures them; the
		// prefix is cut off so that asserts can match plain text.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for(String line : lines) {
			Bukkit.console(line);
		}
		System.setOut(console);
		return out.toString("UTF-8").replace("§7[§c1vs1§7] ", "");
	}

	@Test
	void helpShowsAdminPartsToAdminsOnly() throws Exception {
		String help = run("Pat /1vs1");
		assertTrue(help.contains("PLAYER HELP") && help.contains("version: 1.0") && !help.contains("ADMIN"));
		assertTrue(run("Admin /1vs1").contains("ADMIN HELP"));
	}

	@Test
	void addmapCountsIdsAndRefusesRepeatsAndPlayers() throws Exception {
		// A non-admin addmap prints nothing at all.
		assertTrue(run("Pat /1vs1 addmap B").isEmpty());
		assertTrue(run("Admin /1vs1 addmap B").contains("ID 2!"));
		assertTrue(run("Admin /1vs1 addmap A").contains("already exist"));
	}

	@Test
	void spawnsAndLobbyAreStoredAcrossARestart() throws Exception {
		assertTrue(run("Admin /1vs1 setfirstspawn X").contains("doesnt exist"));
		run("Admin tp 7 8 9", "Admin /1vs1 setlobby");
		// A second load on the same folder reads the files the first one wrote, so this proves the
		// lobby was saved.
		Bukkit.plugin = JavaPlugin.load(plugins);
		assertTrue(run("Pat /1vs1 lobby").contains("Pat teleported to world 7.0 8.0 9.0"));
	}

	@Test
	void fightUsesTheStoredSpawnsAndKitAndLeaveEndsIt() throws Exception {
		// give puts a bow in Admin's inventory for savekit to store; the reload then has to read
		// the kit back from kit.yml.
		run("Admin give BOW", "Admin /1vs1 savekit");
		Bukkit.plugin = JavaPlugin.load(plugins);
		assertTrue(run("Pat /1vs1 join A").contains("waiting"));
		String fight = run("Sam /1vs1 join A");
		assertTrue(fight.contains("Pat teleported to world 1.0 2.0 3.0") && fight.contains("Sam teleported to world 4.0 5.0 6.0"));
		assertTrue(fight.contains("Pat has [BOW]") && fight.contains("[Pat] You are fighting against Sam!") && fight.contains("[Sam] You are fighting against Pat!"));
		// A third player is turned away while map A has a running fight.
		assertTrue(run("Eve /1vs1 join A").contains("inGame"));
		assertTrue(run("Pat /1vs1 join A").contains("already in a queue"));
		// Leaving ends the fight for both players: Sam is told, and Pat's inventory is cleared.
		assertTrue(run("Pat /1vs1 leave").contains("[Sam] Pat left the fight!\nPat has []"));
		assertTrue(run("Eve /1vs1 rjoin").contains("waiting for an opponent in the map A"));
		assertTrue(run("Eve /1vs1 leave").contains("left the queue"));
		assertTrue(run("Eve /1vs1 leave").contains("not in a queue"));
		// A new data folder has no maps, which rjoin reports.
		Bukkit.plugin = JavaPlugin.load(new File(plugins, "empty"));
		assertTrue(run("Eve /1vs1 rjoin").contains("no maps"));
	}

	@Test
	void deathCountsInStatsAndTop() throws Exception {
		assertTrue(run("Pat /1vs1 top").contains("no top players"));
		run("Pat /1vs1 join A", "Sam /1vs1 join A");
		// Pat is Sam's opponent, so Pat gets the kill and both fighters see the message.
		assertTrue(run("Sam dies").contains("[Sam] Pat won the fight against Sam!"));
		assertTrue(run("Pat /1vs1 stats").contains("Your kills: 1"));
		assertTrue(run("Pat /1vs1 stats Sam").contains("Sam's deaths: 1"));
		// Zed passes the profile server's name pattern and gets a UUID but has no stats; x! fails
		// the pattern, so no profile is found.
		assertTrue(run("Pat /1vs1 stats Zed").contains("hasn't played"));
		assertTrue(run("Pat /1vs1 stats x!").contains("UUID not found."));
		// The top list shows Pat first with 1 kill, then Sam with 0.
		assertTrue(run("Pat /1vs1 top").contains("Pat: 1 Kills\n[Pat] Sam: 0 Kills"));
	}

	@Test
	void germanWhenEnglishIsOff() throws Exception {
		Path config = plugins.toPath().resolve("1vs1/config.yml");
		// Flips the language flag in the saved config, then reloads so that FileManager reads the
		// new value.
		Files.writeString(config, Files.readString(config).replace("english: true", "english: false"));
		Bukkit.plugin = JavaPlugin.load(plugins);
		assertTrue(run("Pat /1vs1").contains("SPIELER HILFE"));
	}
}
