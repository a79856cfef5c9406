// Stand-in for the game client: an event posted to the plug-in.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Projectile;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
