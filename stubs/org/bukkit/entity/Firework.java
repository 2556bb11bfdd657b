// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class Firework extends Entity
{
	private FireworkMeta meta;

	public Firework(Location location)
	{
		super(EntityType.FIREWORK, location);
		// A rocket leaves the ground with a small upward velocity.
		setVelocity(new Vector(0, 0.05, 0));
	}

	/**
	 * Bukkit returns a copy instead.
	 */
	public FireworkMeta getFireworkMeta() { return meta; }
	public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
}
