// Stand-in for Bukkit's Entity: something that stands somewhere. A plain one is a non-player entity,
// such as an arrow.
package org.bukkit.entity;

public class Entity {
	private double[] location = {0, 64, 0};

	/** Where the entity stands: x, y, z. A teleport puts a new array in its place. */
	public double[] getLocation() {
		// Same array each call; Bukkit returns a fresh Location copy.
		return location;
	}

	public void setLocation(double x, double y, double z) {
		location = new double[] {x, y, z};
	}

	/** Puts this entity where the target stands. */
	public void teleport(Entity target) {
		location = target.location.clone();
	}
}
