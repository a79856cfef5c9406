// Stand-in for the game client: the prayers the plug-in uses, each with its widget in the prayer book.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	STEEL_SKIN,
	EAGLE_EYE,
	MYSTIC_MIGHT,
	PROTECT_ITEM,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	RIGOUR,
	AUGURY;

	public WidgetInfo getWidgetInfo()
	{
		return new WidgetInfo(541, ordinal());
	}
}
