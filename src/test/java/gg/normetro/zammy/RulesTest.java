package gg.normetro.zammy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.bot.ItemPriorityPicker;
import app.tasks.bot.LootFinder;
import app.tasks.bot.NpcState;
import app.tasks.bot.SafeSpotRoute;
import app.tasks.bot.TickTimer;
import app.tasks.bot.ZammyTargetTracker;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class RulesTest extends PluginTest {
    @Test
    void routeGoesFromTheStartToTheSecondTileAndWrapsAround() {
        start();
        SafeSpotRoute route = get(SafeSpotRoute.class);
        assertEquals(PluginHost.tile(38, 6), route.getNextPoint().toWorld());
        assertFalse(route.isCurrentEnabled());
        at(38, 6);
        assertTrue(route.isCurrentEnabled());
        at(42, 9);
        assertEquals(PluginHost.tile(38, 12), route.getNextPoint().toWorld());
        assertFalse(route.isCurrentEnabled());
        at(43, 9);
        assertNull(route.getNextPoint());
        assertFalse(route.isCurrentEnabled());
    }

    @Test
    void npcStateTellsLiveFromDeadOrIdle() {
        NPC npc = new NPC(3129, BOSS, PluginHost.tile(44, 12));
        NpcState state = new NpcState(npc);
        assertTrue(state.isAnimating());
        assertFalse(state.isDeadOrIdle());
        npc.setAnimation(NpcState.IDLE_ANIMATION);
        assertFalse(state.isAnimating());
        assertTrue(state.isDeadOrIdle());
        npc.setAnimation(-1);
        npc.setDead(true);
        assertFalse(state.isAnimating());
        assertTrue(state.isDeadOrIdle());
        assertFalse(new NpcState(null).isAnimating());
    }

    @Test
    void tickTimerWaitsFourTicksAfterAHitOrAMove() {
        start();
        TickTimer timer = get(TickTimer.class);
        client.setTickCount(10);
        timer.recordHitTick();
        client.setTickCount(13);
        assertFalse(timer.isCooldownOver());
        assertFalse(timer.isEventCooldownOver());
        client.setTickCount(14);
        assertTrue(timer.isCooldownOver());
        timer.recordMoveTick();
        assertTrue(timer.isCooldownOver());
        assertFalse(timer.isEventCooldownOver());
        client.setTickCount(15);
        assertFalse(timer.isCooldownOver());
        client.setTickCount(18);
        assertTrue(timer.isCooldownOver());
        assertTrue(timer.isEventCooldownOver());
    }

    @Test
    void trackerCountsFewTargetsOnlyWhileTheRespawnIsFarOff() {
        remove("Balfrug Kreeyath");
        start();
        ZammyTargetTracker tracker = get(ZammyTargetTracker.class);
        assertEquals(-1, tracker.ticksLeft());
        assertFalse(tracker.hasFewTargets());
        killBoss();
        assertTrue(tracker.hasFewTargets());
        npc("Zakl'n Gritch").setDead(true);
        assertFalse(tracker.hasFewTargets());
        client.getBoostedLevels().put(Skill.HITPOINTS, 98);
        assertTrue(tracker.hasFewTargets());
        client.setTickCount(140);
        assertFalse(tracker.hasFewTargets());
    }

    @Test
    void trackerAreaNeedsTheRegionLoadedAndTheTileInsideTheRoom() {
        start();
        ZammyTargetTracker tracker = get(ZammyTargetTracker.class);
        assertTrue(tracker.isLocalPlayerInArea());
        at(34, 12);
        assertFalse(tracker.isLocalPlayerInArea());
        killBoss();
        assertEquals(0, tracker.getCount());
        at(60, 20);
        assertTrue(tracker.isLocalPlayerInArea());
        client.setMapRegions(new int[]{11602});
        assertFalse(tracker.isLocalPlayerInArea());
    }

    @Test
    void lootFinderPrefersTheMostValuableStackThenTheNearest() {
        start();
        LootFinder finder = get(LootFinder.class);
        TileItem near = new TileItem(1, "", 2, false, PluginHost.tile(39, 12));
        TileItem far = new TileItem(2, "", 2, false, PluginHost.tile(50, 12));
        TileItem most = new TileItem(3, "", 3, false, PluginHost.tile(55, 15));
        client.getTileItems().add(new TileItem(4, "", 9, false, PluginHost.tile(30, 12)));
        client.getTileItems().add(new TileItem(5, "Bones", 9, false, PluginHost.tile(39, 12)));
        client.getTileItems().add(far);
        client.getTileItems().add(near);
        assertEquals(near, finder.findBestGroundItem().orElseThrow());
        client.getTileItems().add(most);
        assertEquals(most, finder.findBestGroundItem().orElseThrow());

        Item cheap = new Item(6, "", 1);
        client.getInventory().add(new Item(7, "", 2));
        client.getInventory().add(cheap);
        assertEquals(cheap, finder.findCheapestInventoryItem().orElseThrow());
        assertTrue(finder.isLessValuable(cheap, near));
        assertFalse(finder.isLessValuable(cheap, new TileItem(8, "", 1, false, PluginHost.tile(39, 12))));
    }

    @Test
    void priorityPickerDropsOnlyWhileHealthIsMissing() {
        start();
        Item known = new Item(9, "", 1);
        client.getInventory().add(known);
        ItemPriorityPicker picker = new ItemPriorityPicker();
        assertNull(picker.getLowestPriorityItem());
        client.getBoostedLevels().put(Skill.HITPOINTS, 98);
        assertEquals(known, picker.getLowestPriorityItem());
    }
}
