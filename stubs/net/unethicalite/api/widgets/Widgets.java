// Stand-in for the game client: every widget asked for is on screen.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets
{
	public static Widget get(WidgetInfo widgetInfo)
	{
		return new Widget(widgetInfo);
	}
}
