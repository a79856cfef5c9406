package gg.normetro.zammy;

import java.util.EnumSet;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginHost;

// The start's boss room with coins in the inventory (so that the exit check reads past its hidden item name)
// and the prayers on that the flicking keeps on (so that it does not pause the first ticks).
abstract class PluginTest {
    static final String GROUP = "squirezammy";
    static final String BOSS = "K'ril Tsutsaroth";
    final Client client = PluginHost.bossRoom();
    final ConfigManager config = new ConfigManager();
    SquireZammy plugin;

    PluginTest() {
        client.getInventory().add(new Item(995, "Coins", 100));
        client.getActivePrayers().addAll(EnumSet.of(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN, Prayer.PROTECT_FROM_MISSILES, Prayer.PROTECT_FROM_MELEE));
    }

    void start() {
        plugin = PluginHost.load(client, config);
        client.getNpcs().forEach(npc -> post(new NpcSpawned(npc)));
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            PluginHost.tick(plugin);
        }
    }

    void post(Object event) {
        get(EventBus.class).post(event);
    }

    <T> T get(Class<T> type) {
        return plugin.getInjector().getInstance(type);
    }

    String task() {
        return plugin.getManager().getCurrentTask();
    }

    List<String> log() {
        return client.getActionLog();
    }

    NPC npc(String name) {
        return client.getNpcs().stream().filter(npc -> npc.getName().equals(name)).findFirst().orElseThrow();
    }

    void remove(String name) {
        client.getNpcs().remove(npc(name));
    }

    void killBoss() {
        NPC boss = npc(BOSS);
        client.getNpcs().remove(boss);
        post(new NpcDespawned(boss));
    }

    void at(int x, int y) {
        client.getLocalPlayer().setWorldLocation(PluginHost.tile(x, y));
    }
}
