/*
 * Checks that after one 20-tick interval raises inflation to 0.5, the villager and wanderer costs
 * printed by the host's trades action grow with the rate.
 */
package com.zennenix.shop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class VillagerTradesTest {
    @TempDir
    static Path gameDir;

    @Test
    void costsFollowTheInflationRate() throws Exception {
        Host host = TestGame.start(gameDir, "inflationIntervalTicks = 20\ninflationAmountPerInterval = 0.5\n");
        String unchanged = TestGame.run(host, "trades");
        assertTrue(unchanged.contains("villager level 1: 20 wheat -> 1 emerald\n"), unchanged);
        assertTrue(unchanged.contains("villager level 5: 13 emerald + 1 book -> 1 enchanted_book\n"), unchanged);
        String inflated = TestGame.run(host, "tick 20", "trades");
        // At rate 0.5 each cost is scaled by 1.5: 20 wheat becomes 30 and 6 emeralds become 9. 13
        // × 1.5 = 19.5 and 1 × 1.5 = 1.5 show up as 20 emeralds and 2 books, so halves are rounded
        // up.
        assertTrue(inflated.contains("villager level 1: 30 wheat -> 1 emerald\n"), inflated);
        assertTrue(inflated.contains("villager level 1: 2 emerald -> 6 bread\n"), inflated);
        assertTrue(inflated.contains("villager level 5: 20 emerald + 2 book -> 1 enchanted_book\n"), inflated);
        assertTrue(inflated.contains("wanderer generic: 2 emerald -> 1 oak_sapling\n"), inflated);
        assertTrue(inflated.contains("wanderer rare: 9 emerald -> 1 blue_ice\n"), inflated);
    }
}
