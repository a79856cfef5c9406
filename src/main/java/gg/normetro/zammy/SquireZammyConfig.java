package gg.normetro.zammy;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirezammy")
public interface SquireZammyConfig extends Config {
    @ConfigItem(keyName = "useBloodBarrage", name = "Use Blood Barrage", description = "Cast Blood Barrage instead of Blood Burst on the minions")
    default boolean useBloodBarrage() {
        return false;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Use the blowpipe's special attack on the minions")
    default boolean useBlowpipe() {
        return false;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Turn run off while looting")
    default boolean turnOffRun() {
        return false;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Altar teleport", description = "Teleport out through the altar")
    default boolean altarTeleport() {
        return false;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Ranged prayer", description = "Prayers to keep on with ranged gear")
    default PrayerChoice rangePrayer() {
        return PrayerChoice.EAGLE_EYE;
    }

    @ConfigItem(keyName = "magePrayer", name = "Magic prayer", description = "Prayers to keep on with magic gear")
    default PrayerChoice magePrayer() {
        return PrayerChoice.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Items of the magic setup")
    default ConfigStorageBox<EquipmentSetup> mageGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "Items of the ranged setup")
    default ConfigStorageBox<EquipmentSetup> rangedGear() {
        return new ConfigStorageBox<>(null);
    }
}
