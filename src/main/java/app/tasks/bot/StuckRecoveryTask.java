package app.tasks.bot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile")
public class StuckRecoveryTask extends Task {
   private final ZammyTargetTracker state;
   private final SafeSpotRoute tracker;

   public boolean run() {
      if (!this.state.isLocalPlayerInArea()) {
         return false;
      } else if (!this.state.hasNearbyObject()) {
         return false;
      } else if (!this.state.hasLiveTarget()) {
         return false;
      } else if (this.tracker.getCurrentPoint() == null && !Players.getLocal().isMoving()) {
         WorldPoint start = this.tracker.getNearestWorldPoint();
         if (start == null) {
            return false;
         } else {
            Movement.walkTo(start);
            return true;
         }
      } else {
         return false;
      }
   }

   @Inject
   public StuckRecoveryTask(ZammyTargetTracker state, SafeSpotRoute tracker) {
      this.state = state;
      this.tracker = tracker;
   }
}
