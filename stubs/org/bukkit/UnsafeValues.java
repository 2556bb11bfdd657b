// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.advancement.Advancement;

import com.google.gson.JsonParser;

public class UnsafeValues
{
	final Map<NamespacedKey, Advancement> advancements = new HashMap<NamespacedKey, Advancement>();

	/**
	 * Keeps only the criteria names and returns nothing, whereas Bukkit returns the Advancement.
	 */
	public void loadAdvancement(NamespacedKey key, String json)
	{
		if (advancements.containsKey(key))
			throw new IllegalArgumentException(key + " is loaded");
		advancements.put(key, new Advancement(JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("criteria").keySet()));
	}

	public boolean removeAdvancement(NamespacedKey key) { return advancements.remove(key) != null; }
}
