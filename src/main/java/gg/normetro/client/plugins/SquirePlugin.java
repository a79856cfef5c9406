package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    private final List<Task> subscribers = new ArrayList<>();
    @Inject
    private EventBus eventBus;
    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : this.tasks()) {
            Task task = (Task) this.getInjector().getInstance(type);
            tasks.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) {
                this.subscribers.add(task);
                this.eventBus.register(task);
            }
        }
        this.manager.setTasks(tasks);
        this.eventBus.register(this.manager);
        this.onStart();
    }

    @Override
    protected void shutDown() {
        this.eventBus.unregister(this.manager);
        this.subscribers.forEach(this.eventBus::unregister);
        this.subscribers.clear();
        this.manager.setTasks(List.of());
        this.onStop();
    }

    // Stops the plug-in as the client does: shuts it down and takes it off the event bus.
    public void forceStop() {
        this.shutDown();
        this.eventBus.unregister(this);
    }
}
