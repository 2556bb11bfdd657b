// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Lacks the getHandlers that Bukkit events declare, since dispatch here goes by parameter type.
 */
public class PlayerInteractEntityEvent extends Event implements Cancellable
{
	private final Player player;
	private final Entity clicked;
	private final EquipmentSlot hand;
	private boolean cancelled;

	public PlayerInteractEntityEvent(Player player, Entity clicked, EquipmentSlot hand)
	{
		this.player = player;
		this.clicked = clicked;
		this.hand = hand;
	}

	public Player getPlayer() { return player; }
	public Entity getRightClicked() { return clicked; }
	public EquipmentSlot getHand() { return hand; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
