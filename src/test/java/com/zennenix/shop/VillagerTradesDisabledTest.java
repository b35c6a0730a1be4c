/*
 * Checks that with affectVillagerTrades false, an interval raising inflation by 0.5 leaves
 * villager and wanderer listings at the same costs VillagerTradesTest sees before any inflation.
 */
package com.zennenix.shop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class VillagerTradesDisabledTest {
    @TempDir
    static Path gameDir;

    @Test
    void listingsAreLeftAsTheyWereWhenTheConfigSaysSo() throws Exception {
        Host host = TestGame.start(gameDir, "inflationIntervalTicks = 20\ninflationAmountPerInterval = 0.5\naffectVillagerTrades = false\n");
        String offers = TestGame.run(host, "tick 20", "trades");
        assertTrue(offers.contains("villager level 1: 20 wheat -> 1 emerald\n"), offers);
        assertTrue(offers.contains("wanderer rare: 6 emerald -> 1 blue_ice\n"), offers);
    }
}
