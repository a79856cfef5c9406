package app.tasks.bot;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Picks, from the inventory, the item whose name has the smallest value in priorityByName, but
 * only while the player is missing health. The filter passes an item only when its name is in the
 * table and missing health is above zero, so at full health no item passes and the result is null.
 */
public class ItemPriorityPicker
{
    private static int[] constants = new int[] { 1, 0 };
    /**
     * Filled by ItemPriceTable, which receives this picker. The comparator below calls get only on
     * names that already passed containsKey, so every compared item has a key.
     */
    public final HashMap<String, Integer> priorityByName = new ItemPriceTable(this);
    private static boolean isPositive(int value) {
        return value > 0;
    }
    public Item getLowestPriorityItem() {
        // constants[0] is 1 and constants[1] is 0, so the low bit is set only when both conditions
        // hold. With missing health 0 every item is rejected, the stream is empty and orElse gives
        // null.
        return Inventory.getAll((item) -> { final int matches;
			if (ItemPriorityPicker.this.priorityByName.containsKey(item.getName()) && isPositive(Combat.getMissingHealth())) {
				matches = ItemPriorityPicker.constants[0];
			} else {
				matches = ItemPriorityPicker.constants[1];
			}
			return ((matches & 1) != 0);
		}).stream().min(Comparator.comparingInt(item -> priorityByName.get(item.getName()))).orElse(null);
    }
    private static void initConstants() {
		constants = new int[2];
		constants[0] = 1;
		constants[1] = 0;
	}
    static {
    	initConstants();
    }
}
