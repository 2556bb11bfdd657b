// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;

public class ItemStack
{
	private final Material type;
	private int amount;
	private FireworkMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * Keeps this very object, whereas Bukkit's getItemMeta returns a copy.
	 */
	public void setItemMeta(FireworkMeta meta) { this.meta = meta; }

	/** Rockets are the only items here with meta. */
	public FireworkMeta getItemMeta() { return meta != null ? meta : new FireworkMeta(); }
}
