package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Drinking range potion"
)
public class DrinkRangePotionTask
        extends Task {
    private static String[] strings;
    private static int[] ints;
    private final ZammyTargetTracker tracker;

    @Inject
    public DrinkRangePotionTask(ZammyTargetTracker zammyTargetTracker) {
        this.tracker = zammyTargetTracker;
    }

    public boolean run() {
        if (!this.tracker.isLocalPlayerInArea() || this.tracker.hasLiveTarget()) {
            return ints[0] != 0;
        }
        if (DrinkRangePotionTask.isGreaterThan(this.tracker.ticksLeft(), ints[1])) {
            return ints[0] != 0;
        }
        Item item = Inventory.getFirst(candidate -> {
            int included;
            int excluded;
            String name = candidate.getName().toLowerCase();
            if (DrinkRangePotionTask.isZero(name.contains(strings[ints[3]]) ? ints[3] : ints[0]) && !DrinkRangePotionTask.isNonZero(name.contains(strings[ints[4]]) ? ints[3] : ints[0])) {
                excluded = ints[0];
                return (excluded & 1) != 0;
            }
            included = ints[3];
            return (included & 1) != 0;
        });
        if (DrinkRangePotionTask.isNull(item)) {
            return ints[0] != 0;
        }
        // Skip drinking while the ranged boost is still high enough
        int n = Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED);
        if (DrinkRangePotionTask.isGreaterThan(n, ints[2])) {
            return ints[0] != 0;
        }
        item.interact(strings[ints[0]]);
        return ints[3] != 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (DrinkRangePotionTask.isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isGreaterThan(int value, int limit) {
        return value > limit;
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        DrinkRangePotionTask.strings[ints[0]] = DrinkRangePotionTask.xorDecode("", "");
        DrinkRangePotionTask.strings[ints[3]] = DrinkRangePotionTask.decryptDes("", "");
        DrinkRangePotionTask.strings[ints[4]] = DrinkRangePotionTask.decryptAes("", "");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        ints = new int[7];
        DrinkRangePotionTask.ints[0] = (0x56 ^ 0x7E) & ~(0x9A ^ 0xB2);
        DrinkRangePotionTask.ints[1] = 176 + 144 - 143 + 8 ^ 29 + 13 - -67 + 79;
        DrinkRangePotionTask.ints[2] = 0x5C ^ 0x44 ^ (0x72 ^ 0x6C);
        DrinkRangePotionTask.ints[3] = " ".length();
        DrinkRangePotionTask.ints[4] = "  ".length();
        DrinkRangePotionTask.ints[5] = "   ".length();
        DrinkRangePotionTask.ints[6] = 0xB0 ^ 0xB8;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        DrinkRangePotionTask.initInts();
        DrinkRangePotionTask.initStrings();
    }
}
