// Stand-in for the game client: a rectangle given by its corners.
package net.unethicalite.api.coords;

import lombok.Value;

@Value
public class RectangularArea
{
	int minX;
	int minY;
	int maxX;
	int maxY;
}
