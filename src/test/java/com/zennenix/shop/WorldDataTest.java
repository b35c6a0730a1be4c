/*
 * Checks that the inflation rate, the per-entry demand and the player's shop progress written by
 * the save action come back when a second host starts on the same directory. That host keeps the
 * existing config because its settings are null.
 */
package com.zennenix.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.inflation.SupplyDemandManager;
import com.zennenix.shop.progression.ShopProgressionManager;

import java.nio.file.Path;

import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class WorldDataTest {
    @TempDir
    static Path gameDir;

    @Test
    void theWorldsShopDataComesBackOnTheNextStart() throws Exception {
        Host first = TestGame.start(gameDir, "inflationIntervalTicks = 20\ninflationAmountPerInterval = 0.5\n");
        // One interval gives a rate of 0.5. The two clicks buy entry 0 twice, which the test
        // expects to leave its demand at 1.06, while entry 1, never bought, stays at 0.955.
        TestGame.run(first, "tick 20", "give emerald 64", "/zennenix", "click 60 80", "click 60 80");
        // Nine ancient_debris give 270 xp: 250 reach level 2 and 20 remain.
        for (int i = 0; i < 9; i++) {
            TestGame.run(first, "break ancient_debris");
        }
        TestGame.run(first, "save");

        Host second = TestGame.start(gameDir, null);
        Level level = second.server.m_129783_();
        assertEquals(0.5F, InflationManager.getRate(level));
        assertEquals(1.06F, SupplyDemandManager.get(level).getDemandMultiplier(0));
        assertEquals(0.955F, SupplyDemandManager.get(level).getDemandMultiplier(1));
        ShopProgressionManager.PlayerData data = ShopProgressionManager.get(level).getData(second.player.m_20148_());
        assertEquals(2, data.level);
        assertEquals(20, data.xp);
    }
}
