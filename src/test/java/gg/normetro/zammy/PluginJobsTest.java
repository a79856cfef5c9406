package gg.normetro.zammy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.bot.MinionNpc;
import app.tasks.bot.PrayerPredictor;
import app.tasks.bot.ZammyTargetTracker;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.plugins.PluginHost;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import org.junit.jupiter.api.Test;

class PluginJobsTest extends PluginTest {
    @Test
    void startRunsTasksOnTicksAndStopUndoesIt() {
        start();
        ticks(1);
        assertEquals("Attacking zamorak", task());
        assertEquals(1, get(OverlayManager.class).getOverlays().size());

        plugin.forceStop();
        client.getActivePrayers().clear();
        post(new NpcDespawned(npc(BOSS)));
        ticks(3);
        assertTrue(client.getActivePrayers().isEmpty());
        assertEquals(0, get(ZammyTargetTracker.class).getCount());
        assertTrue(get(OverlayManager.class).getOverlays().isEmpty());
    }

    @Test
    void infoBoxRendersTheTrackerAndTaskValues() {
        start();
        killBoss();
        ticks(1);
        OverlayPanel infoBox = get(OverlayManager.class).getOverlays().get(0);
        infoBox.setClearChildren(false);
        infoBox.render(new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
        List<String> values = infoBox.getPanelComponent().getChildren().stream().skip(1)
                .map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
        assertEquals(List.of("false", "true", "1", "0", "Killing minions"), values);

        plugin.setPaintDisabled(true);
        assertNull(infoBox.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()));
    }

    @Test
    void configButtonStoresTheWornItemIdsUnderTheButtonsKey() {
        client.getEquipment().put(EquipmentInventorySlot.HEAD, new Item(10828, "Helm", 1));
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(4675, "Ancient staff", 1));
        start();
        post(new ConfigButtonClicked("", "mageGear"));
        assertEquals("10828,4675", config.getConfiguration("", "mageGear"));

        post(new ConfigButtonClicked(GROUP, "rangedGear"));
        assertNull(config.getConfiguration(GROUP, "rangedGear"));
    }

    @Test
    void trackerFindsTheBossCountsKillsAndTimesTheRespawn() {
        plugin = PluginHost.load(client, config);
        ZammyTargetTracker tracker = get(ZammyTargetTracker.class);
        assertFalse(tracker.hasLiveTarget());
        ticks(1);
        assertTrue(tracker.hasLiveTarget());

        killBoss();
        ticks(10);
        assertEquals(1, tracker.getCount());
        assertFalse(tracker.hasLiveTarget());
        assertEquals(140, tracker.ticksLeft());
    }

    @Test
    void predictorPredictsTheMinionsProtectionPrayer() {
        start();
        PrayerPredictor predictor = get(PrayerPredictor.class);
        post(new AnimationChanged(npc("Balfrug Kreeyath")));
        assertEquals(Prayer.PROTECT_ITEM, predictor.getPrayer(5, false));

        npc("Balfrug Kreeyath").setAnimation(MinionNpc.BALFRUG_KREEYATH.getAnimation());
        post(new AnimationChanged(npc("Balfrug Kreeyath")));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, predictor.getPrayer(5, false));

        ticks(1);
        post(new ProjectileSpawned(new Projectile(MinionNpc.ZAKLN_GRITCH.getProjectile())));
        post(new AnimationChanged(npc("Balfrug Kreeyath")));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.getPrayer(5, false));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.getPrayer(2, true));
    }
}
