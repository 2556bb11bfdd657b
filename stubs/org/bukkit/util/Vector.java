// Bukkit API stand-in.
package org.bukkit.util;

/**
 * Without equals, vectors compare by identity, whereas Bukkit's compare by coordinates.
 */
public class Vector
{
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setX(double x) { this.x = x; return this; }
	public Vector setY(double y) { this.y = y; return this; }
	public Vector setZ(double z) { this.z = z; return this; }
	public Vector add(Vector v) { return setX(x + v.x).setY(y + v.y).setZ(z + v.z); }
	@Override public Vector clone() { return new Vector(x, y, z); }
	@Override public String toString() { return String.format("%.4f,%.4f,%.4f", x, y, z); }
}
