package gg.normetro.zammy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.bot.DrinkRangePotionTask;
import app.tasks.bot.DrinkStaminaTask;
import app.tasks.bot.EatFoodTask;

import java.util.EnumSet;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.PluginHost;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

// One test a task, each through the plug-in's ticks; the three whose next step reads a hidden item name
// are run up to that step.
class TaskJobsTest extends PluginTest {
    @Test
    void flickPrayerTurnsOnThePrayersOfTheWornWeaponsStyle() {
        config.setConfiguration(GROUP, "mageGear", "4675");
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(4675, "Ancient staff", 1));
        client.getActivePrayers().clear();
        client.getActivePrayers().add(Prayer.EAGLE_EYE);
        start();
        ticks(1);
        assertEquals("Flicking prayers", task());
        assertEquals(EnumSet.of(Prayer.MYSTIC_MIGHT, Prayer.STEEL_SKIN, Prayer.PROTECT_FROM_MISSILES), client.getActivePrayers());
    }

    @Test
    void flickPrayerProtectsFromMeleeAgainAfterTheNextSpawn() {
        client.getLocalPlayer().setInteracting(npc(BOSS));
        start();
        ticks(1);
        client.setTickCount(100);
        killBoss();
        ticks(2);
        client.getActivePrayers().remove(Prayer.PROTECT_FROM_MELEE);
        NPC boss = new NPC(3129, BOSS, PluginHost.tile(44, 12));
        client.getNpcs().add(boss);
        post(new NpcSpawned(boss));
        ticks(3);
        assertTrue(client.getActivePrayers().contains(Prayer.PROTECT_FROM_MELEE));
    }

    @Test
    void attackZamorakAttacksTheLiveBossWithRunOn() {
        start();
        ticks(1);
        assertEquals("Attacking zamorak", task());
        assertEquals(List.of(BOSS + ": "), log());
        assertTrue(client.isRunEnabled());
    }

    @Test
    void cannonBaseWalksToTheCannonTileAndPlacesTheBase() {
        client.getTileObjects().clear();
        client.getInventory().add(new Item(6, "Cannon base", 1, "Set-up"));
        start();
        ticks(2);
        assertEquals("Placing cannon base", task());
        assertEquals(PluginHost.tile(47, 18), client.getLocalPlayer().getWorldLocation());
        assertEquals(List.of("Walk to 2927, 5330", "Cannon base: null"), log());
    }

    @Test
    void cannonBaseTakesTheCannonBackOnceTheRoomIsClearAndTheCooldownPassed() {
        client.getNpcs().clear();
        client.setTickCount(300);
        start();
        ticks(1);
        assertEquals("Placing cannon base", task());
        assertEquals(List.of("Dwarf multicannon: "), log());
    }

    @Test
    void nextTileStepsAlongTheRouteAndFiresTheCannonOnAnEnabledTile() {
        client.getLocalPlayer().setInteracting(npc(BOSS));
        start();
        ticks(3);
        assertEquals("Moving to next tile", task());
        assertEquals(PluginHost.tile(38, 6), client.getLocalPlayer().getWorldLocation());
        assertEquals(List.of("Walk to 2918, 5318", "Dwarf multicannon: Fire"), log());
    }

    @Test
    void nextTileWaitsOnTheStartTileAfterTheSpawnEventItSubscribesTo() {
        client.getLocalPlayer().setInteracting(npc(BOSS));
        start();
        post(new NpcSpawned(new NPC(1, "", PluginHost.tile(40, 12))));
        ticks(1);
        assertEquals("Moving to next tile", task());
        assertTrue(log().isEmpty());
    }

    @Test
    void moveToStartTileWalksBackWhenNothingIsAlive() {
        client.getNpcs().clear();
        at(45, 15);
        start();
        ticks(1);
        assertEquals("Moving to starting tile", task());
        assertEquals(PluginHost.tile(38, 12), client.getLocalPlayer().getWorldLocation());
    }

    @Test
    void stuckRecoveryWalksToTheNearestRouteTile() {
        at(47, 15);
        start();
        ticks(1);
        assertEquals("Recovering from getting stuck on a tile", task());
        assertEquals(PluginHost.tile(46, 16), client.getLocalPlayer().getWorldLocation());
    }

    @Test
    void minionKillAttacksBalfrugWhileTheBossIsDead() {
        remove(BOSS);
        start();
        ticks(1);
        assertEquals("Killing minions", task());
        assertEquals(List.of("Balfrug Kreeyath: "), log());
    }

    @Test
    void bloodBarrageRestCastsOnTheLastRangedMinion() {
        config.setConfiguration(GROUP, "useBloodBarrage", "true");
        client.getBoostedLevels().put(Skill.HITPOINTS, 90);
        remove("Balfrug Kreeyath");
        remove("Tstanon Karlak");
        start();
        killBoss();
        ticks(1);
        assertEquals("Blood barragin rest", task());
        assertEquals(List.of("Cast BLOOD_BARRAGE on Zakl'n Gritch"), log());
    }

    @Test
    void bloodBarrageRestStepsAwayFromTstanonFirst() {
        remove("Balfrug Kreeyath");
        start();
        killBoss();
        ticks(1);
        assertEquals("Blood barragin rest", task());
        assertEquals(PluginHost.tile(51, 13), client.getLocalPlayer().getWorldLocation());
    }

    @Test
    void killLastMinionRangedAttacksTheOnlyMinionLeft() {
        remove("Balfrug Kreeyath");
        remove("Zakl'n Gritch");
        start();
        killBoss();
        ticks(1);
        assertEquals("Killing last minion with ranged", task());
        assertEquals(List.of("Tstanon Karlak: null"), log());
    }

    @Test
    void equipMageGearWieldsTheStoredMageGearAgainstTwoMinions() {
        config.setConfiguration(GROUP, "mageGear", "4675");
        client.getInventory().add(new Item(4675, "Ancient staff", 1, "Wield", "Drop"));
        remove("Balfrug Kreeyath");
        start();
        killBoss();
        ticks(1);
        assertTrue(log().contains("Ancient staff: Wield"));
    }

    @Test
    void equipRangedGearWieldsTheStoredRangedGear() {
        config.setConfiguration(GROUP, "rangedGear", "12926");
        client.getInventory().add(new Item(12926, "Toxic blowpipe", 1, "Wield", "Drop"));
        remove(BOSS);
        start();
        ticks(1);
        assertEquals("Toxic blowpipe: Wield", log().get(0));
    }

    @Test
    void drinkRangePotionWaitsUntilTheRespawnIsClose() {
        start();
        killBoss();
        // the potion's name is hidden: reading it on a non-empty inventory fails, so only the wait is run
        assertFalse(get(DrinkRangePotionTask.class).run());
    }

    @Test
    void drinkStaminaWaitsWhileRunEnergyIsAtThirty() {
        at(47, 15);
        client.setRunEnergy(30);
        start();
        assertFalse(get(DrinkStaminaTask.class).run());
    }

    @Test
    void eatFoodWaitsAbove25HealthWhileTheMinionsLive() {
        client.setTickCount(10);
        client.getBoostedLevels().put(Skill.HITPOINTS, 30);
        client.getInventory().add(new Item(385, "Shark", 1, "Eat"));
        remove(BOSS);
        start();
        assertFalse(get(EatFoodTask.class).run());
    }

    @Test
    void poisonCureDrinksOffTheRouteWhilePoisoned() {
        client.setPoisoned(true);
        at(47, 15);
        start();
        ticks(1);
        assertEquals("Coins: null", log().get(0));
    }

    @Test
    void lootItemsPicksUpTheMostValuableKnownItem() {
        client.getNpcs().removeIf(npc -> !npc.getName().equals(BOSS));
        client.getTileItems().add(new TileItem(995, "", 5, true, PluginHost.tile(45, 15)));
        start();
        killBoss();
        ticks(1);
        assertEquals("Looting Items", task());
        assertEquals(List.of(": null"), log());
    }

    @Test
    void getKillcountAttacksNearTheAnchorOrHops() {
        client.getNpcs().clear();
        client.getLocalPlayer().setWorldLocation(new WorldPoint(2909, 5350, 2));
        client.getNpcs().add(new NPC(2, "", new WorldPoint(2910, 5355, 2)));
        client.getWorlds().add(new World(302, true, true));
        start();
        ticks(1);
        assertEquals("Getting Killcount", task());
        client.getNpcs().clear();
        ticks(3);
        assertEquals(List.of(": null", "Hop to world 302"), log());
    }

    @Test
    void teleportOutLeavesWithoutSuppliesAndStopsOutsideTheRoom() {
        config.setConfiguration(GROUP, "altarTeleport", "true");
        client.getInventory().clear();
        start();
        ticks(1);
        assertEquals("Teleporting out", task());
        assertEquals(List.of("Cast TELEPORT_TO_HOUSE"), log());

        at(30, 40);
        ticks(1);
        assertTrue(get(OverlayManager.class).getOverlays().isEmpty());
    }
}
