/*
 * Tests the plug-in's Main class on the stub server. Each test loads a fresh Main through
 * ExampleServer and registers itself under Main as a FireworkWeaponizeEvent listener. Disabling
 * Main afterwards drops every listener registered under it, this one included, from the static
 * PluginManager that all tests share. Clicks are fired as interact events, and the tests expect
 * the event to be cancelled exactly when the click launches something. A launch shows as the
 * target riding a Firework; its meta and velocity, the stack's remaining amount and the
 * advancements are then checked.
 */
package spigot.tau.weaponizedfireworks;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.*;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.*;

import server.ExampleServer;
import spigot.tau.weaponizedfireworks.events.FireworkWeaponizeEvent;

public class MainTest implements Listener
{
	Main main;
	World world = new World();
	Player player = new Player(new Location(world, 0));
	ItemStack rockets = new ItemStack(Material.FIREWORK_ROCKET, 64);
	FireworkMeta meta = new FireworkMeta();
	/**
	 * Stays null until the plug-in fires a weaponize event, so a test can prove that no launch was
	 * attempted.
	 */
	FireworkWeaponizeEvent heard;
	boolean cancel;
	/**
	 * When set, the listener moves every launch to this entity and gives it the meta field.
	 */
	Entity retarget;

	@BeforeEach
	void load() throws ReflectiveOperationException
	{
		main = (Main) ExampleServer.load();
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@AfterEach
	void unload()
	{
		Bukkit.getPluginManager().disablePlugin(main);
	}

	@EventHandler
	public void onWeaponize(FireworkWeaponizeEvent e)
	{
		heard = e;
		e.setCancelled(cancel);
		if (retarget != null)
		{
			e.setTarget(retarget);
			e.setFireworkMeta(meta);
		}
	}

	Entity pig()
	{
		return world.spawnEntity(player.getLocation(), EntityType.PIG);
	}

	FireworkMeta rocketMeta(Entity rider)
	{
		return ((Firework) rider.getVehicle()).getFireworkMeta();
	}

	Advancement adv(String path)
	{
		// Advancements live under namespace weaponizedfireworks with a weaponizedfireworks/ path
		// prefix, e.g. weaponizedfireworks:weaponizedfireworks/root.
		return Bukkit.getAdvancement(new NamespacedKey("weaponizedfireworks", "weaponizedfireworks/" + path));
	}

	boolean done(Player p, String path)
	{
		return p.getAdvancementProgress(adv(path)).isDone();
	}

	boolean click(Entity target, EquipmentSlot hand)
	{
		PlayerInteractEntityEvent e = new PlayerInteractEntityEvent(player, target, hand);
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	boolean clickGround(Player p)
	{
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, rockets);
		Bukkit.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	void reloadLoadsAdvancementsAgain() throws ReflectiveOperationException
	{
		unload();
		load();
		assertNotNull(adv("root"));
		assertNotNull(adv("escape_velocity"));
		assertNotNull(adv("dangerous_occupation"));
	}

	@Test
	void rightClickLaunchesEntity()
	{
		rockets.setItemMeta(meta);
		player.getInventory().setItemInMainHand(rockets);
		Entity pig = pig();
		pig.setVelocity(new Vector(1, 0, -1));
		assertTrue(click(pig, EquipmentSlot.HAND));
		assertSame(meta, rocketMeta(pig));
		Vector v = pig.getVehicle().getVelocity();
		// The rocket takes about a hundredth of the pig's horizontal velocity (0.01 and -0.01,
		// within 0.0025), while Y keeps the stub Firework's starting 0.05.
		assertEquals(0.01, v.getX(), 0.0025);
		assertEquals(-0.01, v.getZ(), 0.0025);
		assertEquals(0.05, v.getY());
		assertEquals(63, rockets.getAmount());
		assertTrue(done(player, "escape_velocity") && done(player, "root"));
	}

	@Test
	void entityLaunchBranches()
	{
		player.getInventory().setItemInOffHand(rockets);
		// All six must be refused with no event: an item frame, an arrow, an NPC-tagged pig, an
		// invulnerable pig, a pig riding another, and a gravity-free pig.
		Entity[] refused = {world.spawnEntity(player.getLocation(), EntityType.ITEM_FRAME), new Projectile(EntityType.ARROW, player.getLocation()), pig(), pig(), pig(), pig()};
		refused[2].setMetadata("NPC");
		refused[3].setInvulnerable(true);
		pig().addPassenger(refused[4]);
		refused[5].setGravity(false);
		for (Entity target : refused)
			assertFalse(click(target, EquipmentSlot.OFF_HAND));
		assertNull(heard);
		Entity pig = pig();
		assertTrue(click(pig, EquipmentSlot.OFF_HAND));
		// A stack with no meta gives the rocket the plug-in's dfm.
		assertSame(main.dfm, rocketMeta(pig));
		player.setGameMode(GameMode.CREATIVE);
		assertTrue(click(pig(), EquipmentSlot.OFF_HAND));
		// Two launches used up one rocket, because creative mode consumes none.
		assertEquals(63, rockets.getAmount());
	}

	@Test
	void lookingDownLaunchesSelf()
	{
		Player p = new Player(new Location(world, 90));
		assertTrue(clickGround(p));
		assertSame(main.dfm, rocketMeta(p));
		assertEquals(63, rockets.getAmount());
		assertTrue(done(p, "dangerous_occupation") && done(p, "root"));
		assertFalse(done(p, "escape_velocity"));
	}

	@Test
	void groundClickBranches()
	{
		Player ahead = new Player(new Location(world, 85));
		assertFalse(clickGround(ahead) || ahead.isInsideVehicle());
		// Pitch 85 grants root without launching, whereas pitch 90 in lookingDownLaunchesSelf
		// sends the player up.
		assertTrue(done(ahead, "root") && !done(ahead, "dangerous_occupation"));
		assertEquals(64, rockets.getAmount());
		unload();
		// Once Main is disabled, launchEntity still launches but leaves root unawarded.
		assertTrue(main.launchEntity(player, meta, player));
		assertFalse(done(player, "root"));
	}

	@Test
	void riderKeepsMomentum()
	{
		Entity pig = pig();
		pig.setVelocity(new Vector(1, 0, 0));
		player.getInventory().setItemInMainHand(rockets);
		click(pig, EquipmentSlot.HAND);
		Entity rocket = pig.getVehicle();
		// The dismount is cancelled while the rocket is alive.
		assertFalse(pig.leaveVehicle());
		double x = 1 + rocket.getVelocity().getX();
		rocket.remove();
		assertFalse(pig.isInsideVehicle());
		// On burnout the rider's X becomes its own 1 plus the rocket's X.
		assertEquals(x, pig.getVelocity().getX());
		pig.setVelocity(new Vector(0, 0, 0));
		Bukkit.getScheduler().tick();
		assertEquals(0, pig.getVelocity().getX());
		// A task due two ticks later sets X back to x, so the reset lasts only through the first
		// tick.
		Bukkit.getScheduler().tick();
		assertEquals(x, pig.getVelocity().getX());
	}

	@Test
	void listenersSeeAndSteerLaunches()
	{
		Entity pig = pig();
		assertTrue(main.launchEntity(pig, meta));
		assertSame(pig, heard.getTarget());
		assertSame(meta, rocketMeta(pig));

		cancel = true;
		pig = pig();
		assertFalse(main.launchEntity(pig) || pig.isInsideVehicle());
		cancel = false;
		retarget = pig();
		// Returns true although pig stays grounded, because the listener moved the launch to
		// retarget, using meta.
		assertTrue(main.launchEntity(pig, new FireworkMeta()));
		assertFalse(pig.isInsideVehicle());
		assertSame(meta, rocketMeta(retarget));
	}
}
