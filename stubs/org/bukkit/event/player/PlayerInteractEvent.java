// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event implements Cancellable
{
	private final Player player;
	private final Action action;
	private final ItemStack item;
	/**
	 * A plain flag here, whereas cancelling in Bukkit denies block and item use instead.
	 */
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, ItemStack item)
	{
		this.player = player;
		this.action = action;
		this.item = item;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public boolean hasItem() { return item != null; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
