// Stand-in for Bukkit's PlayerInventory: the contents the plugin sets are printed.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

public class PlayerInventory {

	private final String owner;
	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, 36);
		print();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = Arrays.copyOf(items, 4);
	}

	public void clear() {
		contents = new ItemStack[36];
		armor = new ItemStack[4];
		print();
	}

	public void addItem(ItemStack item) {
		// Takes the first empty slot without stacking or returning leftovers, unlike Bukkit's
		// addItem.
		contents[Arrays.asList(contents).indexOf(null)] = item;
	}

	private void print() {
		System.out.println(owner + " has " + Arrays.stream(contents).filter(Objects::nonNull).toList());
	}
}
