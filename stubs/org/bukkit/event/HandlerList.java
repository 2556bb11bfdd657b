// Bukkit API stand-in; the PluginManager keeps the handlers.
package org.bukkit.event;

public class HandlerList
{
}
