// Stand-in for the game client: names a widget by its group and child.
package net.runelite.api.widgets;

public record WidgetInfo(int groupId, int childId)
{
}
