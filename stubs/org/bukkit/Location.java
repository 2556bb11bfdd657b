// Bukkit API stand-in.
package org.bukkit;

/**
 * Keeps only world and pitch, whereas Bukkit's Location also has coordinates and yaw.
 */
public class Location
{
	private final World world;
	private final float pitch;

	public Location(World world, float pitch)
	{
		this.world = world;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public float getPitch() { return pitch; }
}
