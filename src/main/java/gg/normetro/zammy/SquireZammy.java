package gg.normetro.zammy;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zammy.overlay.ZammyInfoBox;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.stream.Collectors;

import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import app.tasks.bot.CannonBaseTask;
import app.tasks.bot.MinionKillTask;
import app.tasks.bot.DrinkRangePotionTask;
import app.tasks.bot.MoveToStartTileTask;
import app.tasks.bot.GetKillcountTask;
import app.tasks.bot.PrayerPredictor;
import app.tasks.bot.ZammyTargetTracker;
import app.tasks.bot.TeleportOutTask;
import app.tasks.bot.AttackZamorakTask;
import app.tasks.bot.PoisonCureTask;
import app.tasks.bot.DrinkStaminaTask;
import app.tasks.bot.EatFoodTask;
import app.tasks.bot.FlickPrayerTask;
import app.tasks.bot.StuckRecoveryTask;
import app.tasks.bot.NextTileTask;
import app.tasks.bot.LootItemsTask;
import app.tasks.bot.BloodBarrageRestTask;
import app.tasks.bot.EquipMageGearTask;
import app.tasks.bot.EquipRangedGearTask;
import app.tasks.bot.KillLastMinionRangedTask;

@PluginDescriptor(name = "Squire Zammy", enabledByDefault = false)
public class SquireZammy extends SquirePlugin {
    @Inject
    private ConfigManager configManager;
    @Inject
    private ZammyInfoBox infoBox;
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        SquireZammy.initIntConstants();
        SquireZammy.initStringConstants();
    }

    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private PrayerPredictor predictor;
    @Inject
    private ZammyTargetTracker tracker;


    @Provides
    SquireZammyConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireZammyConfig.class);
    }
    private static void initStringConstants() {
        SquireZammy.stringConstants = new String[SquireZammy.intConstants[4]];
        SquireZammy.stringConstants[SquireZammy.intConstants[1]] = SquireZammy.decodeString("", "");
        SquireZammy.stringConstants[SquireZammy.intConstants[2]] = SquireZammy.decodeString("", "");
        SquireZammy.stringConstants[SquireZammy.intConstants[3]] = SquireZammy.decodeString("", "");
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Override
    protected void onStart() {
        this.eventBus.register(this.tracker);
        this.eventBus.register(this.predictor);
        this.overlayManager.add(this.infoBox);
    }

    private static void initIntConstants() {
        SquireZammy.intConstants = new int[19];
        SquireZammy.intConstants[0] = 18;
        SquireZammy.intConstants[1] = 0;
        SquireZammy.intConstants[2] = 1;
        SquireZammy.intConstants[3] = 2;
        SquireZammy.intConstants[4] = 3;
        SquireZammy.intConstants[5] = 4;
        SquireZammy.intConstants[6] = 5;
        SquireZammy.intConstants[7] = 6;
        SquireZammy.intConstants[8] = 7;
        SquireZammy.intConstants[9] = 8;
        SquireZammy.intConstants[10] = 9;
        SquireZammy.intConstants[11] = 10;
        SquireZammy.intConstants[12] = 11;
        SquireZammy.intConstants[13] = 12;
        SquireZammy.intConstants[14] = 13;
        SquireZammy.intConstants[15] = 14;
        SquireZammy.intConstants[16] = 15;
        SquireZammy.intConstants[17] = 16;
        SquireZammy.intConstants[18] = 17;
    }
    // Saves the ids of the currently equipped items under a key derived from the clicked button.
    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked event) {
        if (!event.getGroup().equals(SquireZammy.stringConstants[SquireZammy.intConstants[1]])) {
            return;
        }
        String newKey = event.getKey().replace(SquireZammy.stringConstants[SquireZammy.intConstants[2]], SquireZammy.stringConstants[SquireZammy.intConstants[3]]);
        String newValue = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining(","));
        this.configManager.setConfiguration(event.getGroup(), newKey, newValue);
    }
    @Override
    protected void onStop() {
        this.eventBus.unregister(this.tracker);
        this.eventBus.unregister(this.predictor);
        this.overlayManager.remove(this.infoBox);
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = SquireZammy.intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = SquireZammy.intConstants[1];
        while (SquireZammy.isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
    @Override
    protected Class<?>[] tasks() {
        return new Class[]{CannonBaseTask.class, MinionKillTask.class, NextTileTask.class, FlickPrayerTask.class, DrinkStaminaTask.class, LootItemsTask.class, MoveToStartTileTask.class, DrinkRangePotionTask.class, TeleportOutTask.class, EatFoodTask.class, AttackZamorakTask.class, GetKillcountTask.class, PoisonCureTask.class, EquipMageGearTask.class, BloodBarrageRestTask.class, EquipRangedGearTask.class, KillLastMinionRangedTask.class, StuckRecoveryTask.class};
    }
}
