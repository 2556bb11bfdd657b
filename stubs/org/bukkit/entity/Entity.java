// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

public class Entity
{
	private final EntityType type;
	private final Location location;
	private final Set<String> metadata = new HashSet<String>();
	private final List<Entity> passengers = new ArrayList<Entity>();
	private Vector velocity = new Vector(0, 0, 0);
	private boolean gravity = true;
	private boolean invulnerable;
	private boolean dead;
	private Entity vehicle;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public boolean hasGravity() { return gravity; }
	public void setGravity(boolean gravity) { this.gravity = gravity; }
	public boolean isInvulnerable() { return invulnerable; }
	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean hasMetadata(String key) { return metadata.contains(key); }
	/**
	 * Stores only the key, without Bukkit's MetadataValue and owning plugin.
	 */
	public void setMetadata(String key) { metadata.add(key); }
	public boolean isDead() { return dead; }
	public boolean isInsideVehicle() { return vehicle != null; }
	public Entity getVehicle() { return vehicle; }

	public boolean addPassenger(Entity passenger)
	{
		passenger.vehicle = this;
		return passengers.add(passenger);
	}

	public void eject()
	{
		for (Entity passenger : passengers)
			passenger.vehicle = null;
		passengers.clear();
	}

	public boolean leaveVehicle()
	{
		EntityDismountEvent e = new EntityDismountEvent(this, vehicle);
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled())
			return false;
		vehicle.passengers.remove(this);
		vehicle = null;
		return true;
	}

	public void remove()
	{
		dead = true;
		for (Entity passenger : new ArrayList<Entity>(passengers))
			passenger.leaveVehicle();
	}
}
