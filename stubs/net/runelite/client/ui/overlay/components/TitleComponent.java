// Stand-in for the game client: a panel's centred title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	/**
	 * Left out of the builder, this stays null here, unlike RuneLite, which defaults it to white.
	 */
	private final Color color;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		String shown = Objects.toString(text, "");
		graphics.setColor(color);
		graphics.drawString(shown, x + (width - graphics.getFontMetrics().stringWidth(shown)) / 2, y);
	}
}
