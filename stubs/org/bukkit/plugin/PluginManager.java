// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

	public void callEvent(Event event)
	{
		for (Listener listener : listeners.keySet())
		{
			for (Method m : listener.getClass().getMethods())
			{
				EventHandler handler = m.getAnnotation(EventHandler.class);
				if (handler == null || !m.getParameterTypes()[0].isInstance(event))
					continue;
				if (handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
					continue;
				try
				{
					m.invoke(listener, event);
				}
				catch (ReflectiveOperationException e)
				{
					// A failing handler propagates here, whereas Bukkit logs it and continues.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }

	public void disablePlugin(JavaPlugin plugin)
	{
		plugin.onDisable();
		// The plug-in's scheduled tasks remain here, whereas Bukkit also cancels them.
		listeners.values().removeAll(Collections.singleton(plugin));
	}
}
