// Stand-in for the game client: an overlay that draws its panel, then clears the panel's rows unless told not to.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.PanelComponent;

@Getter
@Setter
public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;
	private OverlayPriority priority;
	private boolean clearChildren = true;

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		if (clearChildren)
		{
			panelComponent.getChildren().clear();
		}
		return size;
	}
}
