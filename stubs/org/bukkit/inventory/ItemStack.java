// Stand-in for Bukkit's ItemStack: a material's name.
package org.bukkit.inventory;

public class ItemStack {

	public String type;

	public ItemStack() {
	}

	public ItemStack(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return type;
	}
}
