// Bukkit API stand-in.
package org.bukkit.advancement;

import java.util.Collection;

/**
 * Has no key, unlike Bukkit's getKey.
 */
public class Advancement
{
	private final Collection<String> criteria;

	public Advancement(Collection<String> criteria) { this.criteria = criteria; }
	public Collection<String> getCriteria() { return criteria; }
}
