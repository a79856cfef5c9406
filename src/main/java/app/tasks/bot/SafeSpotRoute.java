package app.tasks.bot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Holds a fixed, cyclic route of region-relative tiles on plane constants[1] in one region. The
 * static initializer builds the route in insertion order, with an enabled flag per point. Each
 * query converts route tiles into the player's current instance and compares them with the local
 * player's exact tile. A player who stands off every tile has no current point, and the next-point
 * queries then give null. Only the second added point is enabled.
 */
public class SafeSpotRoute {
    private static final RegionPoint startPoint;
    private static final RegionPoint endPoint;
    public static final int REGION_ID;
    /**
     * Keyed by the same objects that are stored in points.
     */
    private static final HashMap<RegionPoint, Boolean> enabledPoints;
    private static final List<RegionPoint> points;
    
    private static int[] constants = new int[18];
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    public WorldPoint getStartWorldPoint() {
        return toWorldPoint(startPoint);
    }
    public WorldPoint getEndWorldPoint() {
        return toWorldPoint(endPoint);
    }
    static {
        constants[0] = 11603;
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = -" ".length();
        constants[4] = 0;
        constants[5] = 47;
        constants[6] = 18;
        constants[7] = 38;
        constants[8] = 12;
        constants[9] = 0x88 ^ 0x8E;
        constants[10] = 46;
        constants[11] = 12 + 14 - 6 + 142 ^ 176 + 24 - 66 + 44;
        constants[12] = 0x53 ^ 0x3E ^ (0xCF ^ 0x91);
        constants[13] = 98 + 38 - 43 + 96 ^ 34 + 36 - 22 + 90;
        constants[14] = 0x22 ^ 0x74 ^ (0x4E ^ 0x17);
        constants[15] = 0x27 ^ 0xB ^ (0x87 ^ 0x9F);
        constants[16] = 0x91 ^ 0xA1 ^ (0x7C ^ 0x45);
        constants[17] = 0xEF ^ 0xC5;
	}
    private static boolean intsEqual(int value1, int value2) {
        return value1 == value2;
    }
    /**
     * Gives the same value as REGION_ID, but it is also usable while the static initializer is
     * still running.
     */
    public static int getRegionId() {
        return constants[0];
    }
    // From the start point the route continues with its second point.
    public RegionPoint getNextPoint() {
        // When the player is off the route, indexOf gives -1 (constants[3]) and the method returns
        // null. From the last index it wraps to index 0; with eight points, index 7 gives (7 + 1)
        // % 8 = 0.
        if (!isAtStartPoint()) {
            RegionPoint current = this.getCurrentPoint();
            int index = points.indexOf(current);
            return intsEqual(index, constants[3]) ? null : points.get((index + constants[2]) % points.size());
        }
        return points.get(constants[2]);
    }
    public WorldPoint getNearestWorldPoint() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        double nearestDistance = Double.MAX_VALUE;
        WorldPoint nearest = null;
        Iterator<RegionPoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            RegionPoint regionPoint = iterator.next();
            WorldPoint worldPoint = toWorldPoint(regionPoint);
            // The comparison is strict, so on a tie the earlier point in the list is kept.
            double distance = worldPoint.distanceTo2DHypotenuse(playerLocation);
            if (isNegative(compareDoubles(distance, nearestDistance))) {
                nearestDistance = distance;
                nearest = worldPoint;
            }
        }
        return nearest;
    }
    private static boolean isSameReference(Object object1, Object object2) {
        return object1 == object2;
    }
    public static boolean isAtStartPoint() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        WorldPoint start = toWorldPoint(startPoint);
        return playerLocation.equals(start);
    }
    private static void addPoint(int x, int y, boolean enabled) {
        RegionPoint point = new RegionPoint(x, y, constants[1], getRegionId());
        points.add(point);
        enabledPoints.put(point, enabled);
    }
    /**
     * The first added point has the same coordinates as startPoint but is a separate object.
     */
    public WorldPoint getFirstWorldPoint() {
        RegionPoint first = points.get(constants[4]);
        return toWorldPoint(first);
    }
    private static boolean isNegative(int value) {
        return value < 0;
    }
    /**
     * Applies the same wrap-around step as getNextPoint to a given point, without looking up the
     * player's position; a point not in the list gives null.
     */
    public RegionPoint getNextPointAfter(RegionPoint point) {
        int index = points.indexOf(point);
        return intsEqual(index, constants[3]) ? null : points.get((index + constants[2]) % points.size());
    }
    private static int compareDoubles(double value1, double value2) {
        // If value2 is NaN this returns 1, so a NaN distance never replaces the current nearest.
        return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
    }
    public boolean isCurrentEnabled() {
        RegionPoint current = this.getCurrentPoint();
        // The identity check means the startPoint object itself always counts as disabled. Any
        // route point is looked up in enabledPoints and its flag is unboxed.
        return isNotNull(current) && !isSameReference(current, startPoint) ? enabledPoints.get(current) : constants[4] != 0;
    }
    public RegionPoint getCurrentPoint() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        Iterator<RegionPoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            RegionPoint point = iterator.next();
            if (playerLocation.equals(toWorldPoint(point))) {
                return point;
            }
        }
        // startPoint is checked only after every route point, so it is returned only when no list
        // entry converts to the player's tile.
        if (playerLocation.equals(toWorldPoint(startPoint))) {
            return startPoint;
        }
        return null;
    }
    // Picks the instance copy on the client's current plane that is closest to the player.
    public static WorldPoint toWorldPoint(RegionPoint point) {
        final Client client = Static.getClient();
        // The stream can hold several instance copies. If none is on the client's current plane,
        // the method returns null.
        Collection<WorldPoint> instancePoints = WorldPoint.toLocalInstance(client, point.toWorld());
        return instancePoints.stream().filter((candidate) -> {
        	boolean samePlane;
        	if (intsEqual(candidate.getPlane(), client.getPlane())) {
        		samePlane = constants[2] != 0;
        	} else {
        		samePlane = constants[4] != 0;
        	}
        	return samePlane;
        }).min(Comparator.comparingInt((candidate) -> { 
        	return candidate.distanceTo(Players.getLocal()); 
        	})).orElse(null);
    }
    static {
        // The earlier static block has already filled constants. The map and the list are created
        // before the addPoint calls, because those calls write to both.
        REGION_ID = constants[0];
        // endPoint is never added to points, so getCurrentPoint and getNextPoint never return it.
        startPoint = new RegionPoint(constants[7], constants[8], constants[1], getRegionId());
        endPoint = new RegionPoint(constants[5], constants[6], constants[1], getRegionId());
        enabledPoints = new HashMap<RegionPoint, Boolean>();
        points = new ArrayList<RegionPoint>();
        // Insertion order is the route order. The flags are false except for the second point, the
        // only one passed constants[2] != 0.
        addPoint(constants[7], constants[8], constants[4] != 0);
        addPoint(constants[7], constants[9], constants[2] != 0);
        addPoint(constants[10], constants[11], constants[4] != 0);
        addPoint(constants[12], constants[11], constants[4] != 0);
        addPoint(constants[13], constants[14], constants[4] != 0);
        addPoint(constants[15], constants[16], constants[4] != 0);
        addPoint(constants[10], constants[16], constants[4] != 0);
        addPoint(constants[17], constants[16], constants[4] != 0);
    }
}
