// Spigot API stand-in.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityDismountEvent extends Event implements Cancellable
{
	private final Entity entity;
	private final Entity dismounted;
	private boolean cancelled;

	public EntityDismountEvent(Entity entity, Entity dismounted)
	{
		this.entity = entity;
		this.dismounted = dismounted;
	}

	public Entity getEntity() { return entity; }
	public Entity getDismounted() { return dismounted; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
