// Stand-in for the game client: a widget on screen.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget
{
	WidgetInfo widgetInfo;
}
