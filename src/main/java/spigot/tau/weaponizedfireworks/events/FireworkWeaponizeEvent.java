package spigot.tau.weaponizedfireworks.events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Called before a {@link org.bukkit.entity.Firework} is spawned to launch an entity.
 */
public class FireworkWeaponizeEvent extends Event implements Cancellable
{
	/**
	 * Bukkit looks up listeners through the static getHandlerList, and getHandlers must return the
	 * same list.
	 */
	private static final HandlerList handlers = new HandlerList();
	/**
	 * If a listener cancels the event, no rocket spawns, launchEntity returns false and the held
	 * item is not consumed.
	 */
	boolean cancelled = false;

	/**
	 * All three fields are read back after dispatch, so setters called by listeners change what is
	 * launched, how and by whom.
	 */
	private Entity target;
	private FireworkMeta meta;
	/**
	 * The cause is null when launched without one, for example through the one- and two-argument
	 * launchEntity overloads.
	 */
	private Entity cause;

	public FireworkWeaponizeEvent(Entity target, FireworkMeta meta, Entity cause)
	{
		this.target = target;
		this.meta = meta;
		this.cause = cause;
	}

	/**
	 * Get the targeted Entity
	 * 
	 * @return {@link Entity} target
	 */
	public Entity getTarget()
	{
		return target;
	}

	/**
	 * Sets the targeted Entity
	 * 
	 * @param target - target value
	 */
	public void setTarget(Entity target)
	{
		this.target = target;
	}
	
	/**
	 * Returns true if a cause Entity exists, false if null
	 * 
	 * @return true if the cause is not null
	 */
	public boolean hasCause()
	{
		if(cause != null)
			return true;
		return false;
	}

	/**
	 * Get the Entity cause
	 * 
	 * @return {@link Entity} cause or null
	 */
	public Entity getCause()
	{
		return cause;
	}

	/**
	 * Set the cause Entity
	 * 
	 * @param cause - cause value
	 */
	public void setCause(Entity cause)
	{
		this.cause = cause;
	}

	/**
	 * Get the fireworkMeta
	 */
	public FireworkMeta getFireworkMeta()
	{
		return meta;
	}

	/**
	 * Set the fireworkMeta
	 * 
	 * @param meta - meta value
	 */
	public void setFireworkMeta(FireworkMeta meta)
	{
		this.meta = meta;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean c)
	{
		cancelled = c;
	}


	public static HandlerList getHandlerList()
	{
		return handlers;
	}

	public HandlerList getHandlers()
	{
		return handlers;
	}

}
