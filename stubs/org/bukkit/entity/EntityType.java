// Bukkit API stand-in.
package org.bukkit.entity;

public enum EntityType
{
	ITEM_FRAME, FIREWORK, AREA_EFFECT_CLOUD, ENDER_CRYSTAL, UNKNOWN, PIG, PLAYER, ARROW
}
