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
   private final ZammyTargetTracker state;
   private final PrayerPredictor prayers;
   private int lastSwitchTick = -1;

   public boolean run() {
      if (!this.state.isLocalPlayerInArea()) {
         return false;
      } else {
         int currentTick = Static.getClient().getTickCount();
         Prayer offensive = this.prayers.getPrayer(0, this.state.hasLiveTarget());
         Prayer defensive = this.prayers.getPrayer(1, this.state.hasLiveTarget());
         if (this.state.hasLiveTarget()) {
            if (!this.state.hasNearbyObject()) {
               defensive = Prayer.PROTECT_FROM_MELEE;
            } else if (this.state.hasNearbyObject() && this.lastSwitchTick == -1) {
               this.lastSwitchTick = currentTick;
            } else if (currentTick - this.lastSwitchTick <= 20) {
               defensive = Prayer.PROTECT_FROM_MELEE;
            }
         } else {
            this.lastSwitchTick = -1;
         }

         Prayer[] buffPrayers = this.config.rangePrayer().a();
         Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
         Prayer mageDefensive = this.config.magePrayer().a()[0];
         if (weapon != null && this.hasMageGearId(weapon.getId())) {
            buffPrayers = this.config.magePrayer().a();
            mageDefensive = this.config.rangePrayer().a()[0];
         }

         List<Prayer> allPrayers = new ArrayList<>(List.of(buffPrayers));
         allPrayers.add(defensive);
         if (offensive != null && offensive != defensive && Prayers.isEnabled(offensive)) {
            WidgetPackets.widgetFirstOption(Widgets.get(offensive.getWidgetInfo()));
         }

         if (Prayers.isEnabled(mageDefensive)) {
            WidgetPackets.widgetFirstOption(Widgets.get(mageDefensive.getWidgetInfo()));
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
      boolean fullyLeft = false;
      Iterator<Prayer> iterator = prayers.iterator();

      while (iterator.hasNext()) {
         Prayer prayer = iterator.next();
         if (prayer == Prayer.PROTECT_ITEM) {
            continue;
         }

         if (!Prayers.isEnabled(prayer) && !lenient) {
            if (!Prayers.isEnabled(prayer)) {
               fullyLeft = true;
            }
         } else {
            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null) {
               continue;
            }

            WidgetPackets.widgetFirstOption(widget);
         }
      }

      return fullyLeft;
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
      EquipmentSetup setup = (EquipmentSetup)config.selected(EquipmentSetup.class);
      return setup != null ? setup.getIds() : new int[0];
   }

   @Inject
   public FlickPrayerTask(ZammyTargetTracker state, PrayerPredictor prayers, SquireZammyConfig config) {
      this.state = state;
      this.prayers = prayers;
      this.config = config;
   }
}
