package app.tasks.bot;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

/**
 * Stores the client tick of the last hit and the last move, and reports whether constants[0] ticks
 * have passed since them. isEventCooldownOver measures from the later of the two ticks. Both
 * fields start at 0, so before any record the gap equals the current tick count.
 */
@Singleton
public class TickTimer
{
    private int lastHitTick;
    private int lastMoveTick;
    private static int[] constants = new int[3];
    private int getCurrentTick() {
        return Static.getClient().getTickCount();
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    public void recordHitTick() {
        this.lastHitTick = this.getCurrentTick();
    }
    public void recordMoveTick() {
        this.lastMoveTick = this.getCurrentTick();
    }
    public boolean isEventCooldownOver() {
        return isAtLeast(this.getCurrentTick() - Math.max(this.lastMoveTick, this.lastHitTick), constants[0]) ? constants[1] != 0 : constants[2] != 0;
    }
    /**
     * A move gap of zero, meaning a move recorded on the current tick, does not block. For
     * example, with a hit long ago and a move at tick 100, the check passes at tick 100, fails
     * until the move gap reaches constants[0], and then passes again.
     */
    public boolean isCooldownOver() {
        int ticksSinceMove = this.getCurrentTick() - this.lastMoveTick;
        return isAtLeast(this.getCurrentTick() - this.lastHitTick, constants[0]) && (!isNonZero(ticksSinceMove) || isAtLeast(ticksSinceMove, constants[0])) ? constants[1] != 0 : constants[2] != 0;
    }
    static {
        // constants[1] and constants[2] turn the condition into true or false.
        constants[0] = 0x3B ^ 0x3F;
        constants[1] = " ".length();
        constants[2] = 0;
	}
    private static boolean isAtLeast(int value1, int value2) {
        return value1 >= value2;
    }
}
