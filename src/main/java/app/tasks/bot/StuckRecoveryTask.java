package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile")
public class StuckRecoveryTask extends Task {
   private final ZammyTargetTracker tracker;
   private final SafeSpotRoute route;

   public boolean run() {
      if (!this.tracker.isLocalPlayerInArea()) {
         return false;
      } else if (!this.tracker.isCannonPlaced()) {
         return false;
      } else if (!this.tracker.hasLiveTarget()) {
         return false;
      } else if (this.route.getCurrentPoint() == null && !Players.getLocal().isMoving()) {
         WorldPoint nearest = this.route.getNearestWorldPoint();
         if (nearest == null) {
            return false;
         } else {
            Movement.walkTo(nearest);
            return true;
         }
      } else {
         return false;
      }
   }

   @Inject
   public StuckRecoveryTask(ZammyTargetTracker tracker, SafeSpotRoute route) {
      this.tracker = tracker;
      this.route = route;
   }
}
