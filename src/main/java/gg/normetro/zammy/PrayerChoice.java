package gg.normetro.zammy;

import net.runelite.api.Prayer;

public enum PrayerChoice {
    EAGLE_EYE(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN),
    RIGOUR(Prayer.RIGOUR),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT, Prayer.STEEL_SKIN),
    AUGURY(Prayer.AUGURY);

    private final Prayer[] prayers;

    PrayerChoice(Prayer... prayers) {
        this.prayers = prayers;
    }

    // The prayers to keep on, the offensive prayer first.
    public Prayer[] getPrayers() {
        return this.prayers;
    }
}
