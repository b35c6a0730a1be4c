/*
 * Declares the mod's common settings, four values grouped under one section, and builds them in a
 * static initializer as a value holder plus the spec Forge validates against. The tick handler
 * reads the interval and amount, and the trade event handlers read the villager flag.
 */
package com.zennenix.shop.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ZennenixConfig {
    /**
     * Both fields come from one configure call, so SPEC validates exactly the values COMMON
     * exposes. SPEC is registered in the ZennenixShopMod constructor.
     */
    public static final ForgeConfigSpec SPEC;
    public static final Common COMMON;

    static {
        final Pair<Common, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    public static class Common {
        public final ForgeConfigSpec.IntValue inflationIntervalTicks;
        public final ForgeConfigSpec.DoubleValue inflationAmountPerInterval;
        public final ForgeConfigSpec.DoubleValue maxInflationRate;
        public final ForgeConfigSpec.BooleanValue affectVillagerTrades;

        public Common(ForgeConfigSpec.Builder builder) {
            // Every key below lives inside the pushed section; the pop at the end must pair with
            // this push.
            builder.comment("Zennenix Shop Settings").push("narrageshop");

            inflationIntervalTicks = builder
                    .comment("Ticks between inflation increases (20 ticks = 1 second, 12000 = 10 min)")
                    .defineInRange("inflationIntervalTicks", 12000, 20, Integer.MAX_VALUE);

            inflationAmountPerInterval = builder
                    .comment("Inflation rate increase per interval (0.001 = 0.1%)")
                    .defineInRange("inflationAmountPerInterval", 0.001, 0.0, 10.0);

            maxInflationRate = builder
                    .comment("Maximum inflation rate (1.0 = 100% price increase)")
                    .defineInRange("maxInflationRate", 10.0, 0.0, 1000.0);

            affectVillagerTrades = builder
                    .comment("Whether inflation also affects villager trade prices")
                    .define("affectVillagerTrades", true);

            builder.pop();
        }
    }
}
