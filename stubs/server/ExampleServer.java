// Minecraft server stand-in: loads the plug-in and plays one short scene.
package server;

import java.io.*;
import java.util.Properties;

import org.bukkit.*;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class ExampleServer
{
	/** plugin.yml's "key: value" lines read as properties. */
	public static Properties pluginYml()
	{
		Properties yml = new Properties();
		try (InputStream in = ExampleServer.class.getResourceAsStream("/plugin.yml"))
		{
			// Unlike a YAML parser, Properties keeps quotes in values and flattens indented keys.
			yml.load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return yml;
	}

	public static JavaPlugin load() throws ReflectiveOperationException
	{
		JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml().getProperty("main")).getDeclaredConstructor().newInstance();
		Bukkit.getPluginManager().enablePlugin(plugin);
		return plugin;
	}

	public static void main(String[] args) throws ReflectiveOperationException
	{
		JavaPlugin plugin = load();
		World world = new World();
		Player alex = new Player(new Location(world, 0));
		Player steve = new Player(new Location(world, 90));
		ItemStack rockets = new ItemStack(Material.FIREWORK_ROCKET, 3);
		alex.getInventory().setItemInMainHand(rockets);
		Entity pig = world.spawnEntity(alex.getLocation(), EntityType.PIG);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(alex, pig, EquipmentSlot.HAND));
		System.out.println("Alex clicks a pig: it rides a " + pig.getVehicle().getType() + " at " + pig.getVehicle().getVelocity() + ", rockets left " + rockets.getAmount());
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.FIREWORK_ROCKET)));
		Entity rocket = steve.getVehicle();
		steve.leaveVehicle();
		System.out.println("Steve clicks the ground looking down, tries to get off: rides a " + steve.getVehicle().getType());
		rocket.remove();
		System.out.println("It burns out: Steve riding " + steve.isInsideVehicle() + ", velocity " + steve.getVelocity());
		steve.setVelocity(new Vector(0, 0, 0));
		Bukkit.getScheduler().tick();
		Bukkit.getScheduler().tick();
		System.out.println("Reset, two ticks later: " + steve.getVelocity());
		for (String path : new String[] {"root", "escape_velocity", "dangerous_occupation"})
		{
			Advancement adv = Bukkit.getAdvancement(new NamespacedKey(plugin, "weaponizedfireworks/" + path));
			System.out.println(path + " done by Alex " + alex.getAdvancementProgress(adv).isDone() + ", by Steve " + steve.getAdvancementProgress(adv).isDone());
		}
	}
}
