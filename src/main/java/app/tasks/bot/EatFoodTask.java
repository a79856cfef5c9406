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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {
    private static final int EAT_HP_THRESHOLD = 45;
    private static final int EAT_FOOD_GATHER_HP_THRESHOLD = 25;
    private static final String FALLBACK_ITEM_NAME = decryptDes("", "");
    private static final String INTERACT_ACTION = decryptWithDigestKey("", "");
    private static final String EXCLUDED_ITEM_NAME = decryptXor("", "");
    private static final String REQUIRED_ACTION = decryptDes("", "");
    private final ZammyTargetTracker tracker;
    private final TickTimer tickTimer;
    private final SafeSpotRoute route;
    private final NextTileTask nextTile;

    @Inject
    public EatFoodTask(
            ZammyTargetTracker tracker,
            SafeSpotRoute route,
            TickTimer tickTimer,
            NextTileTask nextTile
    ) {
        this.tracker = tracker;
        this.route = route;
        this.tickTimer = tickTimer;
        this.nextTile = nextTile;
    }

    // Decodes a Base64 string and XORs it with the repeated key characters
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private boolean defaultResult() {
        return false;
    }

    // Decodes a Base64 string encrypted with a key taken from the key's full digest
    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (!tracker.isLocalPlayerInArea() || !tracker.isCannonPlaced()) {
            return false;
        }
        if (tracker.hasLiveTarget() && route.getCurrentPoint() != null) {
            return false;
        }
        if (Combat.getCurrentHealth() > EAT_HP_THRESHOLD) {
            return false;
        }
        if (!tickTimer.isEventCooldownOver()) {
            return false;
        }
        if (nextTile.isDone() && tracker.hasLiveTarget()) {
            return false;
        }
        if (tracker.hasLiveMinion() && !tracker.hasLiveTarget() && Combat.getCurrentHealth() > EAT_FOOD_GATHER_HP_THRESHOLD) {
            return false;
        }
        Item food = Inventory.getFirst(i -> !i.getName().equals(EXCLUDED_ITEM_NAME) &&
                i.hasAction(a -> REQUIRED_ACTION.equals(a)));
        if (food == null) {
            food = Inventory.getFirst(FALLBACK_ITEM_NAME);
        }
        if (food == null) {
            return defaultResult();
        }
        food.interact(INTERACT_ACTION);
        tickTimer.recordMoveTick();
        return true;
    }
}
