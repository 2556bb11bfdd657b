// Bukkit API stand-in.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey
{
	private final String id;

	/**
	 * There is no check here, while Bukkit throws on invalid namespace or key characters.
	 */
	public NamespacedKey(String namespace, String key) { id = namespace + ":" + key; }
	public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT), key); }

	@Override public boolean equals(Object o) { return o instanceof NamespacedKey && id.equals(o.toString()); }
	@Override public int hashCode() { return id.hashCode(); }
	@Override public String toString() { return id; }
}
