package com.zennenix.shop.inflation;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Counts purchases per catalog index and keeps them in overworld storage, so every dimension
 * shares the same demand.
 */
public class SupplyDemandManager extends SavedData {

    private static final String DATA_NAME = "narrageshop_supply_demand";

    private final HashMap<Integer, Integer> purchaseCounts = new HashMap<>();

    public static SupplyDemandManager get(Level level) {
        // Without a server this returns a fresh instance that is never stored, so purchases
        // recorded on it are lost.
        if (level.m_7654_() == null)
            return new SupplyDemandManager();

        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(SupplyDemandManager::load, SupplyDemandManager::new, DATA_NAME);
    }

    public static SupplyDemandManager load(CompoundTag tag) {
        SupplyDemandManager manager = new SupplyDemandManager();
        CompoundTag counts = tag.m_128469_("counts");
        for (String key : counts.m_128431_()) {
            try {
                // Keys are the index strings written by the save method. Keys that are not numbers
                // are skipped instead of failing the load.
                int itemIndex = Integer.parseInt(key);
                int count = counts.m_128451_(key);
                manager.purchaseCounts.put(itemIndex, count);
            } catch (NumberFormatException ignored) {
            }
        }
        return manager;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag counts = new CompoundTag();
        for (Map.Entry<Integer, Integer> entry : purchaseCounts.entrySet()) {
            counts.m_128405_(String.valueOf(entry.getKey()), entry.getValue());
        }
        tag.m_128365_("counts", counts);
        return tag;
    }

    public void recordPurchase(int itemIndex) {
        int current = purchaseCounts.getOrDefault(itemIndex, 0);
        purchaseCounts.put(itemIndex, current + 1);
        // Marks the data dirty so the new count is saved.
        m_77762_();
    }

    /**
     * Calculate demand multiplier for an item based on its purchase count.
     * Each recorded purchase gives +3%, but no purchase gives a permanent -4.5%
     * discount.
     *
     * @param itemIndex the catalog index of the item
     * @return multiplier where 0.955 = 4.5% discount, and >1.0 = price increase
     */
    public float getDemandMultiplier(int itemIndex) {
        int count = purchaseCounts.getOrDefault(itemIndex, 0);

        // Fixed 4.5% discount if it has an empty count
        if (count == 0) {
            return 1.0F - 0.045F; // Returns 0.955
        }

        // For example, a count of 10 gives 1.3. The 2.5 cap is reached at a count of 50. Counts
        // keep rising past that point, but the price does not.
        float multiplier = 1.0F + (count * 0.03F);
        // Cap the price at a maximum 2.5x multiplier
        return Math.min(2.5F, multiplier);
    }
}
