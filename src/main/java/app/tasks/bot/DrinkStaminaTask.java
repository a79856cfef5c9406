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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task {
    private static final int STAMINA_ENERGY_THRESHOLD = 30;
    private static final String ITEM_ACTION = decryptDes("", "");
    private static final String ITEM_NAME_PREFIX = decryptWithDigestKey("", "");
    private final ZammyTargetTracker tracker;
    private final SafeSpotRoute route;
    private final TickTimer tickTimer;
    private final NextTileTask nextTile;

    @Inject
    public DrinkStaminaTask(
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

    @Override
    public boolean run() {
        if (!tracker.isLocalPlayerInArea() || !tracker.isCannonPlaced()) {
            return false;
        }
        if (!tracker.hasLiveTarget() || route.getCurrentPoint() != null) {
            return false;
        }
        if (Movement.getRunEnergy() >= STAMINA_ENERGY_THRESHOLD || Movement.isStaminaBoosted()) {
            return false;
        }
        if (nextTile.isDone()) {
            return false;
        }
        Item potion = Inventory.getFirst(i -> i.getName().startsWith(ITEM_NAME_PREFIX));
        if (potion == null || !tickTimer.isCooldownOver()) {
            return false;
        }
        potion.interact(ITEM_ACTION);
        tickTimer.recordHitTick();
        sleep(3);
        return true;
    }
}
