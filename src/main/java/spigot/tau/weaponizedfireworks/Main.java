/*
 * Lets players launch entities on firework rockets, either by right-clicking an entity while
 * holding a rocket or by right-clicking a block while looking almost straight down, which launches
 * the player. Every launch goes through launchEntity, which checks the target, fires a
 * FireworkWeaponizeEvent so other listeners can cancel or change it, and then lets postLaunch
 * spawn the rocket with a narrowed trajectory and seat the target on it. The dismount handler
 * keeps riders on a live rocket and passes on its speed once it is gone. onEnable registers three
 * advancements and sets advLoaded, which every advancement step checks first.
 */
package spigot.tau.weaponizedfireworks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import spigot.tau.weaponizedfireworks.events.FireworkWeaponizeEvent;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Used when the held rocket has no meta, and by the one-argument launchEntity; this one
	 * instance is shared by all such launches.
	 */
	FireworkMeta dfm = (FireworkMeta) new ItemStack(Material.FIREWORK_ROCKET).getItemMeta();

	/**
	 * The child advancements' JSON names the root as parent by its full key, so the path here must
	 * match that text.
	 */
	final NamespacedKey aRocketeersCareerKey = new NamespacedKey(this, "weaponizedfireworks/root");
	final NamespacedKey escapeVelocityKey = new NamespacedKey(this, "weaponizedfireworks/escape_velocity");
	final NamespacedKey dangerousOccupationKey = new NamespacedKey(this, "weaponizedfireworks/dangerous_occupation");

	/**
	 * These stay null until onEnable looks them up after loading the advancement JSON.
	 */
	Advancement dangerousOccupation = null;
	Advancement escapeVelocity = null;
	Advancement aRocketeersCareer = null;

	/**
	 * Set only when all three advancements were found, so no advancement lookup runs on a null.
	 */
	private boolean advLoaded = false;

	@EventHandler(ignoreCancelled = true)
	public void onPlayerEntityInteract(PlayerInteractEntityEvent e)
	{
		PlayerInventory pi = e.getPlayer().getInventory();
		// The main-hand branch runs only when the event is for the main hand; otherwise a rocket
		// in the off hand is used.
		if (e.getHand() == EquipmentSlot.HAND && pi.getItemInMainHand().getType() == Material.FIREWORK_ROCKET)
		{
			ItemStack is = pi.getItemInMainHand();

			Player p = e.getPlayer();
			// The rocket is used up only if the launch went through; creative players keep it, and
			// cancelling stops the normal entity interaction.
			if (launchEntity(e.getRightClicked(), (is.hasItemMeta() ? (FireworkMeta) is.getItemMeta() : dfm), p))
			{
				if (p.getGameMode() != GameMode.CREATIVE)
				{
					is.setAmount(is.getAmount() - 1);
				}
				e.setCancelled(true);
			}
		}
		else if (pi.getItemInOffHand().getType() == Material.FIREWORK_ROCKET)
		{
			ItemStack is = pi.getItemInOffHand();

			Player p = e.getPlayer();
			if (launchEntity(e.getRightClicked(), (is.hasItemMeta() ? (FireworkMeta) is.getItemMeta() : dfm), p))
			{
				if (p.getGameMode() != GameMode.CREATIVE)
				{
					is.setAmount(is.getAmount() - 1);
				}
				e.setCancelled(true);
			}

		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		// A pitch above 85 means the player looks almost straight down; the player is both target
		// and cause, so postLaunch treats it as a self-launch.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.hasItem() && e.getItem().getType() == Material.FIREWORK_ROCKET)
		{
			Player p = e.getPlayer();
			if (p.getLocation().getPitch() > 85 && launchEntity(p, (e.getItem().hasItemMeta() ? (FireworkMeta) e.getItem().getItemMeta() : dfm), e.getPlayer()))
			{
				if (p.getGameMode() != GameMode.CREATIVE)
				{
					e.getItem().setAmount(e.getItem().getAmount() - 1);
				}
				e.setCancelled(true);
			}
			// The root advancement is granted on any block right-click with a rocket, whether or
			// not a launch happened.
			if (advLoaded)
			{
				if (!p.getAdvancementProgress(aRocketeersCareer).isDone())
				{
					awardAdvancement(p, aRocketeersCareer);
				}
			}
		}
	}

	/**
	 * Grants every criterion of the root first if it is not done, so a child is never granted
	 * before its parent, then every criterion of adv.
	 */
	private void awardAdvancement(Player p, Advancement adv)
	{
		if (!p.getAdvancementProgress(aRocketeersCareer).isDone())
		{
			for (String s : aRocketeersCareer.getCriteria())
			{
				p.getAdvancementProgress(aRocketeersCareer).awardCriteria(s);
			}
		}
		for (String s : adv.getCriteria())
		{
			p.getAdvancementProgress(adv).awardCriteria(s);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onDismount(EntityDismountEvent e)
	{
		// While the rocket is alive, dismounting is cancelled, so the rider stays on until the
		// rocket dies.
		if (e.getDismounted().getType() == EntityType.FIREWORK)
		{
			if (!e.getDismounted().isDead())
			{
				e.setCancelled(true);
				return;
			}

			final Entity entity = e.getEntity();
			// Rider and rocket speeds are added; for example (0, 0.1, 0) plus (0.01, 1.5, 0) gives
			// (0.01, 1.6, 0).
			final Vector v = entity.getVelocity().clone().add(e.getDismounted().getVelocity().clone());

			// The speed is set right after ejecting and set again by the task two ticks later.
			entity.eject();
			entity.setVelocity(v.clone());
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{

				@Override public void run()
				{
					// Launch the vector 2 ticks later.
					entity.setVelocity(v);
				}
			}, 2);
		}
	}

	/**
	 * Calls {@link FireworkWeaponizeEvent} detailed in
	 * {@link Main#launchEntity(Entity, FireworkMeta, Entity)} with a default
	 * FireworkMeta
	 * 
	 * @param target target entity of the FireworkWeaponizeEvent
	 * @return true if not cancelled
	 */
	public boolean launchEntity(Entity target)
	{
		// With a null cause, postLaunch awards no advancement.
		return launchEntity(target, dfm, null);
	}

	/**
	 * Calls {@link FireworkWeaponizeEvent} detailed in
	 * {@link Main#launchEntity(Entity, FireworkMeta, Entity)} with a null cause
	 * 
	 * @param target target entity of the FireworkWeaponizeEvent
	 * @param meta FireworkMeta of the FireworkWeaponizeEvent
	 * @return true if not cancelled
	 */
	public boolean launchEntity(Entity target, FireworkMeta meta)
	{
		return launchEntity(target, meta, null);
	}

	/**
	 * Calls a FireworkWeaponizeEvent and runs postLaunch() if !cancelled. Returns
	 * true if !cancelled. This should be used in favor of postLaunch() as it runs
	 * isAllowedTarget, as well as runs the FireworkWeaponizeEvent.
	 * 
	 * @param target target entity of the FireworkWeaponizeEvent
	 * @param meta FireworkMeta of the FireworkWeaponizeEvent
	 * @param cause {@link Entity} cause of the rocket launch or null
	 * @return true if not cancelled
	 */
	public boolean launchEntity(Entity target, FireworkMeta meta, Entity cause)
	{
		// The event is fired only for allowed targets; postLaunch returns false if a listener
		// cancelled it.
		if (isAllowedTarget(target))
		{
			FireworkWeaponizeEvent fe = new FireworkWeaponizeEvent(target, meta, cause);
			Bukkit.getPluginManager().callEvent(fe);
			return postLaunch(fe);
		}
		return false;
	}

	/**
	 * Entity types that isAllowedTarget always rejects.
	 */
	private final List<EntityType> disallowedEntities = Collections.unmodifiableList(Arrays.asList(EntityType.ITEM_FRAME, EntityType.FIREWORK, EntityType.AREA_EFFECT_CLOUD, EntityType.ENDER_CRYSTAL, EntityType.UNKNOWN));

	/**
	 * Checks if entity is in disallowedEntities and if it isNPC in returns true if
	 * not
	 * 
	 * @param target the target entity
	 * @return true if allowed to target
	 */
	public boolean isAllowedTarget(Entity target)
	{
		// The target must have gravity, must not be a listed type, invulnerable, a projectile or
		// tagged "NPC", and must not be riding anything, which also stops a target already on a
		// rocket from being launched again.
		if (target.hasGravity() && !disallowedEntities.contains(target.getType()) && !target.isInvulnerable() && !target.isInsideVehicle() && !(target instanceof Projectile) && !target.hasMetadata("NPC"))
			return true;
		return false;
	}

	/**
	 * Random sideways nudge range, from -0.0025 to 0.0025.
	 */
	double upperSpread = 0.0025;
	double lowerSpread = -upperSpread;

	/**
	 * Reads target and meta from the event after listeners have run, so any changes they made
	 * apply here.
	 */
	private boolean postLaunch(FireworkWeaponizeEvent e)
	{
		if (!e.isCancelled())
		{
			Entity target = e.getTarget();

			// Spawn The Firework
			Firework fire = (Firework) target.getWorld().spawnEntity(target.getLocation(), EntityType.FIREWORK);
			fire.setFireworkMeta(e.getFireworkMeta());

			// Calculate trajectory
			Random rand = new Random();
			Vector vec = target.getVelocity().clone();

			// Clamp the horizontal velocity
			if (vec.getX() > 0.010)
			{
				vec.setX(0.010);
			}
			else if (vec.getX() < -0.010)
			{
				vec.setX(-0.010);
			}
			if (vec.getZ() > 0.010)
			{
				vec.setZ(0.010);
			}
			else if (vec.getZ() < -0.010)
			{
				vec.setZ(-0.010);
			}

			// nextDouble() * 0.005 - 0.0025 gives a value in [-0.0025, 0.0025); a draw of 0.5 adds
			// 0, so after the clamp X stays within about ±0.0125.
			vec.setX(vec.getX() + (rand.nextDouble() * (upperSpread - lowerSpread) + lowerSpread));
			vec.setZ(vec.getZ() + (rand.nextDouble() * (upperSpread - lowerSpread) + lowerSpread));
			vec.setY(fire.getVelocity().getY()); // keep the firework's own vertical velocity

			fire.setVelocity(vec);
			// The target rides the rocket, and onDismount keeps it seated while the rocket lives.
			fire.addPassenger(target);

			if (advLoaded)
			{
				// A player launching themselves gets the dangerous occupation advancement.
				if (target instanceof Player && target == e.getCause())
				{
					Player p = (Player) target;
					if (!p.getAdvancementProgress(dangerousOccupation).isDone())
						awardAdvancement(p, dangerousOccupation);
				}

				// If a player causes another entity to fly, award them advancement.
				if (e.getCause() instanceof Player)
				{
					Player p = (Player) e.getCause();
					// The check target != p leaves self-launches to the branch above.
					if (target != p && !p.getAdvancementProgress(escapeVelocity).isDone())
						awardAdvancement(p, escapeVelocity);
				}
			}

			return true;
		}
		return false;
	}

	public void onEnable()
	{
		// Clear old Advancements and reload data if any were removed.
		boolean reload = false;
		// Existing registrations under these keys are removed before the loads below, and data is
		// reloaded only if any were removed.
		if (Bukkit.getAdvancement(aRocketeersCareerKey) != null)
		{
			reload = true;
			Bukkit.getUnsafe().removeAdvancement(aRocketeersCareerKey);
		}
		if (Bukkit.getAdvancement(escapeVelocityKey) != null)
		{
			reload = true;
			Bukkit.getUnsafe().removeAdvancement(escapeVelocityKey);
		}
		if (Bukkit.getAdvancement(dangerousOccupationKey) != null)
		{
			reload = true;
			Bukkit.getUnsafe().removeAdvancement(dangerousOccupationKey);
		}
		if (reload)
		{
			Bukkit.reloadData();
		}

		// Load Advancements
		Bukkit.getUnsafe().loadAdvancement(aRocketeersCareerKey, "{\"display\":{\"title\":{\"text\":\"A Rocketeers Career\"},\"description\":{\"text\":\"Launch A Firework\"},\"icon\":{\"item\":\"minecraft:firework_rocket\"},\"frame\":\"challenge\",\"show_toast\":true,\"announce_to_chat\":true,\"hidden\":true,\"background\":\"minecraft:textures/gui/advancements/backgrounds/stone.png\"},\"criteria\":{\"execute\":{\"trigger\":\"minecraft:impossible\"}},\"rewards\":{\"experience\":100}}");
		Bukkit.getUnsafe().loadAdvancement(escapeVelocityKey, "{\"display\":{\"title\":{\"text\":\"Escape Velocity\"},\"description\":{\"text\":\"Farewell, Friend!\"},\"icon\":{\"item\":\"minecraft:feather\"},\"frame\":\"challenge\",\"show_toast\":true,\"announce_to_chat\":true,\"hidden\":false},\"criteria\":{\"execute\":{\"trigger\":\"minecraft:impossible\"}},\"rewards\":{\"experience\":500},\"parent\":\"weaponizedfireworks:weaponizedfireworks/root\"}");
		Bukkit.getUnsafe().loadAdvancement(dangerousOccupationKey, "{\"display\":{\"title\":{\"text\":\"A Dangerous Occupation\"},\"description\":{\"text\":\"Discount Elytra with 99% more Death\"},\"icon\":{\"item\":\"minecraft:diamond_boots\"},\"frame\":\"challenge\",\"show_toast\":true,\"announce_to_chat\":true,\"hidden\":false},\"criteria\":{\"execute\":{\"trigger\":\"minecraft:impossible\"}},\"rewards\":{\"experience\":1000},\"parent\":\"weaponizedfireworks:weaponizedfireworks/root\"}");

		// Looked up again after loading; if any lookup is null, advLoaded stays false and launches
		// still work without advancements.
		escapeVelocity = Bukkit.getAdvancement(escapeVelocityKey);
		dangerousOccupation = Bukkit.getAdvancement(dangerousOccupationKey);
		aRocketeersCareer = Bukkit.getAdvancement(aRocketeersCareerKey);

		if (escapeVelocity != null && dangerousOccupation != null && aRocketeersCareer != null)
		{
			advLoaded = true;
		}
		else
		{
			advLoaded = false;
		}

		// Listeners are registered last, after the advancement fields and advLoaded are set.
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public void onDisable()
	{
		// Clearing the flag stops any further advancement lookups after disable.
		advLoaded = false;
	}
}
