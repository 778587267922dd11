/*
 * A player counts as admin when granted the 1vs1.admin permission.
 */
package main;

import org.bukkit.entity.Player;

public class Permission {

	public static boolean isAdmin(Player p) {
		return p.hasPermission("1vs1.admin");
	}
}
