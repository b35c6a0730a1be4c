/*
 * Starts the mod on a host in a temporary game directory and checks its loading, config
 * correction, selling, inflation, mining XP, levelling and console refusal through the printed
 * output, the inventory and the player's shop data. All tests share the static gameDir. load()
 * starts the game once with custom settings, which TestGame.start writes only while the config
 * file is absent. Each test then starts a fresh host there with null settings, so it runs on the
 * config as that first start left it.
 */
package com.zennenix.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.progression.ShopProgressionManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class ModJobsTest {
    @TempDir
    static Path gameDir;
    static String loading;
    Host host;

    @BeforeAll
    static void load() throws Exception {
        TestGame.start(gameDir, "inflationIntervalTicks = 5\ninflationAmountPerInterval = 0.25\nmaxInflationRate = 0.3\n");
        loading = TestGame.printed();
    }

    @BeforeEach
    void startServer() throws Exception {
        host = TestGame.start(gameDir, null);
    }

    private ShopProgressionManager.PlayerData progress() {
        return ShopProgressionManager.get(host.player.m_9236_()).getData(host.player.m_20148_());
    }

    @Test
    void loadingConstructsTheModAndCorrectsItsConfigFile() throws Exception {
        assertTrue(loading.contains("Zennenix Shop initialized"), loading);
        assertTrue(loading.contains("Zennenix Shop common setup complete"), loading);
        String config = Files.readString(gameDir.resolve("config/narrageshop-common.toml"));
        // load() wrote an interval of 5, so loading is expected to have rewritten it to 20. The
        // added affectVillagerTrades and comment lines show that missing entries get filled in.
        assertTrue(config.contains("inflationIntervalTicks = 20"), config);
        assertTrue(config.contains("affectVillagerTrades = true"), config);
        assertTrue(config.contains("#Ticks between inflation increases"), config);
    }

    @Test
    void sellingTheHeldStackPaysEmeraldsAndDropsWhatDoesNotFit() throws Exception {
        String sold = TestGame.run(host, "give diamond 64", "give stone 2240", "/zennenix_sell");
        // The test expects the diamonds plus 35 stacks of stone to fill the inventory, so only 64
        // of the 640 emeralds fit the diamonds' freed slot and 576 drop.
        assertTrue(sold.contains("[action bar] [Shop] ✔ Sold items for 640 ⟡ Emeralds!"), sold);
        assertTrue(sold.contains("[drop] 576 emerald"), sold);
        assertEquals(64, TestGame.count(host, Items.f_42616_));
        assertEquals(0, TestGame.count(host, Items.f_42415_));
    }

    @Test
    void sellingRefusesDirtAndAnEmptyHand() throws Exception {
        String empty = TestGame.run(host, "/zennenix_sell");
        assertTrue(empty.contains("Hold an item in your main hand to sell it!"), empty);
        String refused = TestGame.run(host, "give dirt 3", "/zennenix_sell");
        assertTrue(refused.contains("This item cannot be sold to the shop!"), refused);
        assertEquals(3, TestGame.count(host, Items.f_42329_));
        assertEquals(0, TestGame.count(host, Items.f_42616_));
    }

    @Test
    void inflationRisesEachIntervalUpToTheMaximum() throws Exception {
        Level level = host.server.m_129783_();
        // 19 ticks is one short of the 20-tick interval, so the rate is still 0.
        TestGame.run(host, "tick 19");
        assertEquals(0.0F, InflationManager.getRate(level));
        TestGame.run(host, "tick 1");
        assertEquals(0.25F, InflationManager.getRate(level));
        // 100 at a rate of 0.25 gives 100 × 1.25 = 125.
        assertEquals(125.0F, InflationManager.getAdjustedPrice(100, level));
        TestGame.run(host, "tick 20");
        // A second interval would reach 0.5, which is capped at the 0.3 maximum written by load().
        assertEquals(0.3F, InflationManager.getRate(level));
    }

    @Test
    void miningInSurvivalGivesShopXpByTier() throws Exception {
        Map<String, Integer> tiers = Map.of("oak_log", 2, "stone", 1, "coal_ore", 4, "iron_ore", 8,
                "diamond_ore", 15, "ancient_debris", 30, "dirt", 0);
        for (Map.Entry<String, Integer> tier : tiers.entrySet()) {
            int before = progress().xp;
            TestGame.run(host, "break " + tier.getKey());
            assertEquals(tier.getValue(), progress().xp - before, tier.getKey());
        }
        // The tiers above add 2+1+4+8+15+30+0 = 60 xp, and breaking ancient_debris in creative
        // adds nothing, so the total stays 60.
        TestGame.run(host, "mode creative", "break ancient_debris");
        assertEquals(60, progress().xp);
    }

    @Test
    void reachingTheRequiredXpRaisesTheLevelOnce() throws Exception {
        for (int i = 0; i < 8; i++) {
            TestGame.run(host, "break ancient_debris");
        }
        // 8 × 30 + 15 = 255 xp. Ending at level 2 with 5 left means 250 were spent, and 5 is too
        // few for another level.
        String levelUp = TestGame.run(host, "break diamond_ore");
        assertTrue(levelUp.contains("[chat] [Shop] LEVEL UP! Your Shop Level is now 2/10!"), levelUp);
        assertEquals(2, progress().level);
        assertEquals(5, progress().xp);
    }

    @Test
    void theConsoleCannotOpenTheShop() throws Exception {
        // With no actions, run() only clears the recorded output, so printed() below holds just
        // what the console command prints.
        TestGame.run(host);
        assertEquals(0, host.command("/zennenix", null));
        assertTrue(TestGame.printed().contains("[failure] This command can only be used by players in-game."));
    }
}
