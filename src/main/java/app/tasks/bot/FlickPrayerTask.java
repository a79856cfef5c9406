package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayerTask extends Task {
   private final SquireZammyConfig config;
   private final ZammyTargetTracker tracker;
   private final PrayerPredictor predictor;
   private int lastSwitchTick = -1;

   public boolean run() {
      if (!this.tracker.isLocalPlayerInArea()) {
         return false;
      } else {
         int currentTick = Static.getClient().getTickCount();
         Prayer currentProtection = this.predictor.getPrayer(0, this.tracker.hasLiveTarget());
         Prayer nextProtection = this.predictor.getPrayer(1, this.tracker.hasLiveTarget());
         if (this.tracker.hasLiveTarget()) {
            if (!this.tracker.isCannonPlaced()) {
               nextProtection = Prayer.PROTECT_FROM_MELEE;
            } else if (this.tracker.isCannonPlaced() && this.lastSwitchTick == -1) {
               this.lastSwitchTick = currentTick;
            } else if (currentTick - this.lastSwitchTick <= 20) {
               nextProtection = Prayer.PROTECT_FROM_MELEE;
            }
         } else {
            this.lastSwitchTick = -1;
         }

         Prayer[] buffPrayers = this.config.rangePrayer().getPrayers();
         Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
         Prayer otherOffensive = this.config.magePrayer().getPrayers()[0];
         if (weapon != null && this.hasMageGearId(weapon.getId())) {
            buffPrayers = this.config.magePrayer().getPrayers();
            otherOffensive = this.config.rangePrayer().getPrayers()[0];
         }

         List<Prayer> allPrayers = new ArrayList<>(List.of(buffPrayers));
         allPrayers.add(nextProtection);
         if (currentProtection != null && currentProtection != nextProtection && Prayers.isEnabled(currentProtection)) {
            WidgetPackets.widgetFirstOption(Widgets.get(currentProtection.getWidgetInfo()));
         }

         if (Prayers.isEnabled(otherOffensive)) {
            WidgetPackets.widgetFirstOption(Widgets.get(otherOffensive.getWidgetInfo()));
         }

         if (this.clickPrayers(allPrayers, false)) {
            this.sleep(1);
         }

         this.clickPrayers(allPrayers, true);
         return true;
      }
   }

   // Clicks the prayers that are on (or every prayer when lenient); reports whether any prayer was left off.
   private boolean clickPrayers(List<Prayer> prayers, boolean lenient) {
      boolean anyLeftOff = false;
      Iterator<Prayer> iterator = prayers.iterator();

      while (iterator.hasNext()) {
         Prayer prayer = iterator.next();
         if (prayer == Prayer.PROTECT_ITEM) {
            continue;
         }

         if (!Prayers.isEnabled(prayer) && !lenient) {
            if (!Prayers.isEnabled(prayer)) {
               anyLeftOff = true;
            }
         } else {
            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null) {
               continue;
            }

            WidgetPackets.widgetFirstOption(widget);
         }
      }

      return anyLeftOff;
   }

   private boolean hasMageGearId(int itemId) {
      int[] ids = this.getEquipmentIds(this.config.mageGear());
      int length = ids.length;

      for(int i = 0; i < length; ++i) {
         if (ids[i] == itemId) {
            return true;
         }
      }

      return false;
   }

   private int[] getEquipmentIds(ConfigStorageBox<EquipmentSetup> config) {
      EquipmentSetup setup = config.selected(EquipmentSetup.class);
      return setup != null ? setup.getIds() : new int[0];
   }

   @Inject
   public FlickPrayerTask(ZammyTargetTracker tracker, PrayerPredictor predictor, SquireZammyConfig config) {
      this.tracker = tracker;
      this.predictor = predictor;
      this.config = config;
   }
}
