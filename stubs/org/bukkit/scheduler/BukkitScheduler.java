// Bukkit API stand-in; tick() advances the server.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final Map<Runnable, Long> due = new LinkedHashMap<Runnable, Long>();
	private long now;

	/**
	 * Returns no task id, unlike Bukkit's version, which returns an int.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { due.put(task, now + delay); }

	public void tick()
	{
		now++;
		for (Runnable task : new LinkedHashMap<Runnable, Long>(due).keySet())
		{
			if (due.get(task) <= now)
			{
				due.remove(task);
				task.run();
			}
		}
	}
}
