package gg.normetro.zammy.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.zammy.SquireZammy;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

import app.tasks.bot.CannonBaseTask;
import app.tasks.bot.PrayerPredictor;
import app.tasks.bot.ZammyTargetTracker;

public class ZammyInfoBox extends OverlayPanel {
    private static String[] stringConstants;
    private static int[] intConstants;
    static {
        ZammyInfoBox.initIntConstants();
        ZammyInfoBox.initStringConstants();
    }

    // DES-decrypts the Base64 input with a key taken from a digest of the password.
    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ZammyInfoBox.intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ZammyInfoBox.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    // Decrypts the Base64 input with the full digest of the password as key.
    private static String decryptWithHashedKey(String encoded, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ZammyInfoBox.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private final TaskManager taskManager;
    private final SquireZammy plugin;
    private final ZammyTargetTracker tracker;
    private final PrayerPredictor predictor;
    private final CannonBaseTask cannonTask;

    @Override
    public Dimension render(Graphics2D graphics2D) {
        if (this.plugin.isPaintDisabled()) {
            return null;
        }
        this.panelComponent.setBorder(new Rectangle(ZammyInfoBox.intConstants[0], ZammyInfoBox.intConstants[0], ZammyInfoBox.intConstants[0], ZammyInfoBox.intConstants[0]));
        String title = ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[1]];
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[2]]).right(String.valueOf(this.tracker.hasLiveTarget())).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[3]]).right(String.valueOf(this.tracker.isLocalPlayerInArea())).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[4]]).right(String.valueOf(this.tracker.getCount())).build());
        int ticksLeft = Math.max(ZammyInfoBox.intConstants[1], this.cannonTask.getNextActionTick() - Static.getClient().getTickCount());
        this.panelComponent.getChildren().add(LineComponent.builder().left(ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[5]]).right(String.valueOf(ticksLeft)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[6]]).right(this.taskManager.getCurrentTask()).build());
        return super.render(graphics2D);
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ZammyInfoBox.intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ZammyInfoBox.intConstants[1];
        while (ZammyInfoBox.isLessThan(i, length)) {
            int ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initIntConstants() {
        ZammyInfoBox.intConstants = new int[9];
        ZammyInfoBox.intConstants[0] = 10;
        ZammyInfoBox.intConstants[1] = 0;
        ZammyInfoBox.intConstants[2] = 1;
        ZammyInfoBox.intConstants[3] = 2;
        ZammyInfoBox.intConstants[4] = 3;
        ZammyInfoBox.intConstants[5] = 4;
        ZammyInfoBox.intConstants[6] = 5;
        ZammyInfoBox.intConstants[7] = 6;
        ZammyInfoBox.intConstants[8] = 8;
    }

    @Inject
    public ZammyInfoBox(SquireZammy squireZammy, ZammyTargetTracker zammyTargetTracker, PrayerPredictor prayerPredictor, CannonBaseTask cannonBaseTask) {
        this.plugin = squireZammy;
        this.tracker = zammyTargetTracker;
        this.predictor = prayerPredictor;
        this.taskManager = squireZammy.getManager();
        this.cannonTask = cannonBaseTask;
        this.setPosition(OverlayPosition.TOP_LEFT);
        this.setPriority(OverlayPriority.LOW);
    }

    private static void initStringConstants() {
        ZammyInfoBox.stringConstants = new String[ZammyInfoBox.intConstants[7]];
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[1]] = ZammyInfoBox.decryptDes("", "");
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[2]] = ZammyInfoBox.decryptWithHashedKey("", "");
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[3]] = ZammyInfoBox.decryptWithHashedKey("", "");
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[4]] = ZammyInfoBox.decryptWithHashedKey("", "");
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[5]] = ZammyInfoBox.decodeXor("", "");
        ZammyInfoBox.stringConstants[ZammyInfoBox.intConstants[6]] = ZammyInfoBox.decryptDes("", "");
    }
}
