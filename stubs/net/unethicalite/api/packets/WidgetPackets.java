// Stand-in for the game client: the first option of a prayer's widget toggles that prayer.
package net.unethicalite.api.packets;

import java.util.Set;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Set<Prayer> active = Static.getClient().getActivePrayers();
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().equals(widget.getWidgetInfo()) && !active.remove(prayer))
			{
				active.add(prayer);
			}
		}
	}
}
