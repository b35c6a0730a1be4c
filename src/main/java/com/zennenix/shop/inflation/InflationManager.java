/*
 * Keeps one inflation rate as saved data reached through the server, so every level reads and
 * raises the same value. getRate and increaseRate both fetch or create the InflationData record
 * under DATA_NAME. increaseRate adds to the rate, caps it at the configured maximum and marks the
 * record dirty. getAdjustedPrice scales a base price by one plus the rate.
 */
package com.zennenix.shop.inflation;

import com.zennenix.shop.config.ZennenixConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class InflationManager {

    private static final String DATA_NAME = "narrageshop_inflation";

    public static float getRate(Level level) {
        // With no server, for example on a client-side level, the rate is 0, so prices stay
        // unscaled.
        if (level.m_7654_() == null)
            return 0.0F;
        // Stored in the overworld so the rate is shared by all dimensions
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        InflationData data = storage.m_164861_(InflationData::load, InflationData::new, DATA_NAME);
        return data.rate;
    }

    public static void increaseRate(Level level, double amount) {
        if (level.m_7654_() == null)
            return;
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        InflationData data = storage.m_164861_(InflationData::load, InflationData::new, DATA_NAME);

        data.rate += (float) amount;
        // The cap is read from config on every call, so a config change applies to the next
        // increase.
        double max = ZennenixConfig.COMMON.maxInflationRate.get();
        if (data.rate > max)
            data.rate = (float) max;

        // Marking the record dirty is what gets the new rate written at the next save; without it
        // the change would be lost.
        data.m_77762_();
    }

    public static float getAdjustedPrice(int basePrice, Level level) {
        float multiplier = 1.0F + getRate(level);
        // The result is not rounded: for example, a base price of 10 with a rate of 0.2 gives
        // 12.0.
        return basePrice * multiplier;
    }

    public static class InflationData extends SavedData {
        public float rate = 0.0F;

        public static InflationData load(CompoundTag tag) {
            InflationData data = new InflationData();
            // Reads back the float that m_7176_ writes under the same key.
            data.rate = tag.m_128457_("inflation_rate");
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128350_("inflation_rate", rate);
            return tag;
        }
    }
}
