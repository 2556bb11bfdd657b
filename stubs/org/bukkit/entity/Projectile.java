// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Has no shooter, unlike Bukkit's Projectile.
 */
public class Projectile extends Entity
{
	public Projectile(EntityType type, Location location) { super(type, location); }
}
