// Stand-in for the game client: reads the active prayers.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getActivePrayers().contains(prayer);
	}
}
