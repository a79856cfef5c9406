package gg.normetro.client.plugins.fw;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private List<Task> tasks = List.of();
    private int sleepTicks;
    @Getter
    private String currentTask;

    public void setTasks(List<Task> tasks) {
        tasks.forEach(task -> task.manager = this);
        this.tasks = tasks.stream()
                .sorted(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed())
                .collect(Collectors.toUnmodifiableList());
    }

    void sleep(int ticks) {
        this.sleepTicks = ticks;
    }

    // Runs the tasks from the highest priority down; a blocking task that acts, or one that sleeps, ends the tick.
    @Subscribe
    public void onGameTick(GameTick gameTick) {
        if (this.sleepTicks > 0) {
            this.sleepTicks--;
            return;
        }
        for (Task task : this.tasks) {
            TaskDesc desc = describe(task);
            try {
                if (!task.run()) {
                    continue;
                }
            } catch (RuntimeException e) {
                System.err.println("Task '" + desc.name() + "' failed: " + e);
                continue;
            }
            this.currentTask = desc.name();
            if (desc.blocking() || this.sleepTicks > 0) {
                return;
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
