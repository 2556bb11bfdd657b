// Bukkit API stand-in.
package org.bukkit.plugin.java;

import server.ExampleServer;

/**
 * Has no config or data folder, unlike Bukkit's JavaPlugin.
 */
public abstract class JavaPlugin
{
	private final String name = ExampleServer.pluginYml().getProperty("name");

	public String getName() { return name; }
	public void onEnable() { }
	public void onDisable() { }
}
