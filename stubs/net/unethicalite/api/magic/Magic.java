// Stand-in for the game client: a cast is written to the action log.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(Spell spell)
	{
		Static.getClient().log("Cast " + spell);
	}

	public static void cast(Spell spell, NPC target)
	{
		Static.getClient().log("Cast " + spell + " on " + target.getName());
	}
}
