/*
 * Ends a duel when a fighter dies: the opponent gets a kill, the dead player a death, both see the
 * result in the configured language, and the fight is closed.
 */
package handler;

import main.FileManager;
import main.StatsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Deaths outside a fight are ignored, so the stats count duel deaths only.
		if(!GameManager.isInAGame(p)) {
			return;
		}
		Player winner = GameManager.fight.get(GameManager.getGame(p))[GameManager.getOpponentID(p)];
		StatsManager.add(p, "deaths");
		StatsManager.add(winner, "kills");
		for(Player all : GameManager.fight.get(GameManager.getGame(p))) {
			if(FileManager.isEnglish()) {
				all.sendMessage(FileManager.getPrefix() + winner.getName() + " won the fight against " + p.getName() + "!");
			}else {
				all.sendMessage(FileManager.getPrefix() + winner.getName() + " hat den Kampf gegen " + p.getName() + " gewonnen!");
			}
		}
		// Comes last because leaveGame removes the fight entry that the loop above reads.
		GameManager.leaveGame(p);
	}
}
