// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.advancement.Advancement;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static final UnsafeValues unsafe = new UnsafeValues();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * Finds only advancements loaded through UnsafeValues, not Bukkit's vanilla ones.
	 */
	public static Advancement getAdvancement(NamespacedKey key) { return unsafe.advancements.get(key); }
	public static UnsafeValues getUnsafe() { return unsafe; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }

	/** The stand-in keeps no data packs: there is nothing to reload. */
	public static void reloadData() { }
}
