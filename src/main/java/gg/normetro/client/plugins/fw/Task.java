package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // Acts on the current game tick; returns whether the task acted.
    public abstract boolean run();

    // No task runs for the given number of game ticks.
    protected void sleep(int ticks) {
        this.manager.sleep(ticks);
    }
}
