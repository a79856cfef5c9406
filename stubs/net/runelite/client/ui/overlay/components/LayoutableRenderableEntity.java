// Stand-in for the game client: one row of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	// Draws the row with its text baseline at y across the given width.
	void render(Graphics2D graphics, int x, int y, int width);
}
