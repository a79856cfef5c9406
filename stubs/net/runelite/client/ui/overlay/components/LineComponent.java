// Stand-in for the game client: a panel row with a label on the left and a value on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		String shown = Objects.toString(right, "");
		// Always white here; RuneLite's line draws each side in its own colour.
		graphics.setColor(Color.WHITE);
		graphics.drawString(Objects.toString(left, ""), x, y);
		graphics.drawString(shown, x + width - graphics.getFontMetrics().stringWidth(shown), y);
	}
}
