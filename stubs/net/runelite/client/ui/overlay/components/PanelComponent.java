// Stand-in for the game client: a box that draws its rows one under another inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private static final int WIDTH = 160;
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();

	public Dimension render(Graphics2D graphics)
	{
		int rowHeight = graphics.getFontMetrics().getHeight();
		// Always 160 wide here, unlike RuneLite's panel, which takes its preferred size.
		Dimension size = new Dimension(WIDTH, border.y + border.height + rowHeight * children.size());
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += rowHeight;
			child.render(graphics, border.x, y - graphics.getFontMetrics().getDescent(), WIDTH - border.x - border.width);
		}
		return size;
	}
}
