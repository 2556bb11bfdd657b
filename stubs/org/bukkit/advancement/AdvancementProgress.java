// Bukkit API stand-in.
package org.bukkit.advancement;

import java.util.*;

public class AdvancementProgress
{
	private final Advancement advancement;
	private final Set<String> awarded = new HashSet<String>();

	public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }
	public boolean awardCriteria(String criterion) { return advancement.getCriteria().contains(criterion) && awarded.add(criterion); }
	/**
	 * Requires every criterion, whereas Bukkit follows the advancement's requirements.
	 */
	public boolean isDone() { return awarded.containsAll(advancement.getCriteria()); }
}
