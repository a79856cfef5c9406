package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import org.junit.jupiter.api.Test;

class TaskManagerTest {
    static final List<String> RUNS = new ArrayList<>();

    static class Probe extends Task {
        boolean acts = true;
        int sleeps;
        boolean fails;

        @Override
        public boolean run() {
            RUNS.add(this.getClass().getAnnotation(TaskDesc.class).name());
            if (this.fails) {
                throw new IllegalStateException("probe");
            }
            if (this.sleeps > 0) {
                this.sleep(this.sleeps);
            }
            return this.acts;
        }
    }

    @TaskDesc(name = "high", priority = 5)
    static class High extends Probe {
    }

    @TaskDesc(name = "blocker", priority = 3, blocking = true)
    static class Blocker extends Probe {
    }

    @TaskDesc(name = "low")
    static class Low extends Probe {
    }

    final TaskManager manager = new TaskManager();
    final High high = new High();
    final Blocker blocker = new Blocker();
    final Low low = new Low();

    List<String> tick() {
        RUNS.clear();
        this.manager.onGameTick(new GameTick());
        return List.copyOf(RUNS);
    }

    @Test
    void runsByPriorityAndABlockingTaskThatActsEndsTheTick() {
        this.manager.setTasks(List.of(this.low, this.blocker, this.high));
        assertEquals(List.of("high", "blocker"), this.tick());
        assertEquals("blocker", this.manager.getCurrentTask());

        this.blocker.acts = false;
        this.low.acts = false;
        assertEquals(List.of("high", "blocker", "low"), this.tick());
        assertEquals("high", this.manager.getCurrentTask());
    }

    @Test
    void aThrowingTaskIsSkippedAndASleepingTaskPausesAllTasks() {
        this.manager.setTasks(List.of(this.low, this.high));
        this.high.fails = true;
        assertEquals(List.of("high", "low"), this.tick());
        assertEquals("low", this.manager.getCurrentTask());

        this.high.fails = false;
        this.high.sleeps = 2;
        assertEquals(List.of("high"), this.tick());
        this.high.sleeps = 0;
        assertEquals(List.of(), this.tick());
        assertEquals(List.of(), this.tick());
        assertEquals(List.of("high", "low"), this.tick());
    }
}
