package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Moving to starting tile"
)
public class MoveToStartTileTask
        extends Task {
    private final SafeSpotRoute route;
    private static int[] ints;
    private final ZammyTargetTracker tracker;

    @Inject
    public MoveToStartTileTask(ZammyTargetTracker zammyTargetTracker, SafeSpotRoute safeSpotRoute) {
        this.tracker = zammyTargetTracker;
        this.route = safeSpotRoute;
    }

    public boolean run() {
        if (!this.tracker.isLocalPlayerInArea()) {
            return ints[0] != 0;
        }
        NpcState target = this.tracker.getTarget();
        if (MoveToStartTileTask.isNotNull(target) && target.isDeadOrIdle()) {
            return ints[0] != 0;
        }
        if (this.tracker.hasLiveTarget()) {
            return ints[0] != 0;
        }
        if (this.tracker.hasLiveMinion() && MoveToStartTileTask.isGreaterThan(this.tracker.ticksLeft(), ints[1])) {
            return ints[0] != 0;
        }
        Player player = Players.getLocal();
        if (player.isMoving()) {
            return ints[0] != 0;
        }
        WorldPoint worldPoint = this.route.getStartWorldPoint();
        if (player.getWorldLocation().equals(worldPoint)) {
            return ints[0] != 0;
        }
        Movement.walkTo(worldPoint);
        return ints[2] != 0;
    }

    private static void initInts() {
        ints = new int[3];
        MoveToStartTileTask.ints[0] = (0xA7 ^ 0x8D) & ~(0xEE ^ 0xC4);
        MoveToStartTileTask.ints[1] = 0x9B ^ 0x91;
        MoveToStartTileTask.ints[2] = " ".length();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isGreaterThan(int value, int limit) {
        return value > limit;
    }

    static {
        MoveToStartTileTask.initInts();
    }
}
