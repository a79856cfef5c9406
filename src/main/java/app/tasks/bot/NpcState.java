package app.tasks.bot;

import net.runelite.api.NPC;

/**
 * Wraps one NPC and classifies it by comparing its current animation with IDLE_ANIMATION. The two
 * checks are not exact opposites: a dead NPC is not animating but is dead-or-idle, and a null NPC
 * makes both checks false.
 */
public class NpcState
{
    private final NPC npc;
    private static int[] constants = new int[3];
    /**
     * Assigned in the last static block; static blocks run in textual order, so constants is
     * already filled when this reads it.
     */
    public static final int IDLE_ANIMATION;
    private static boolean intsEqual(int value1, int value2) {
        return value1 == value2;
    }
    static {
        constants[0] = 6949;
        constants[1] = " ".length();
        constants[2] = 0;
	}
    public NPC getNpc() {
        return this.npc;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    public boolean isAnimating() {
        // True only for a non-null, living NPC whose animation differs from the idle value.
        return isNotNull(this.npc) && !this.npc.isDead() && intsDiffer(this.npc.getAnimation(), constants[0]) ? constants[1] != 0 : constants[2] != 0;
    }
    public boolean isDeadOrIdle() {
        // The null check comes first, so a null NPC gives false rather than an exception.
        return isNotNull(this.npc) && (this.npc.isDead() || intsEqual(this.npc.getAnimation(), constants[0])) ? constants[1] != 0 : constants[2] != 0;
    }
    private static boolean intsDiffer(int value1, int value2) {
        return value1 != value2;
    }
    public NpcState(NPC npc) {
        this.npc = npc;
    }
    static {
        IDLE_ANIMATION = constants[0];
    }
}
