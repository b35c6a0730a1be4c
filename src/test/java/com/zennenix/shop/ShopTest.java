/*
 * Exercises the shop screen and purchases on a host: opening it with /zennenix, paging, search,
 * tooltips, buying, and refusals for missing emeralds, a full inventory and a locked entry. Before
 * each test a fresh host starts with empty settings on the class's shared temporary directory, and
 * the inflation rate is raised by 4.0, which the screen shows as 400.0%. screen() runs the given
 * actions, then renders the open screen to shop.png with the mouse over slot 0 and returns the
 * text drawn. price() gives the expected cost as base price × 5 × demand, rounded and at least 1.
 */
package com.zennenix.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennenix.shop.gui.ShopCatalog;
import com.zennenix.shop.gui.ShopScreen;
import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.network.BuyItemPacket;
import com.zennenix.shop.network.NetworkHandler;
import com.zennenix.shop.progression.ShopProgressionManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Clicks are in GUI pixels: slot 0 at (60, 80), slot 1 at (110, 80), Prev at (60, 210), Next at (340, 210), search at (300, 45). */
class ShopTest {
    @TempDir
    static Path gameDir;
    Host host;
    Level level;
    ShopCatalog.ShopEntry first;

    @BeforeEach
    void startServer() throws Exception {
        host = TestGame.start(gameDir, "");
        level = host.server.m_129783_();
        first = ShopCatalog.ITEMS.get(0);
        InflationManager.increaseRate(level, 4.0);
    }

    private String screen(String... actions) throws Exception {
        TestGame.run(host, actions);
        return TestGame.run(host, "screen " + gameDir.resolve("shop.png") + " 60 80");
    }

    private int price(ShopCatalog.ShopEntry entry, float demand) {
        return Math.max(1, Math.round(entry.basePrice * 5.0F * demand));
    }

    @Test
    void theCommandOpensTheShopWithTheServersState() throws Exception {
        ShopProgressionManager.get(level).addXp(host.player.m_20148_(), 300, level);
        String shown = screen("/zennenix");
        assertTrue(Minecraft.m_91087_().screen instanceof ShopScreen);
        // Of 300 xp, 250 reach level 2 and 50 count toward the next requirement of 500.
        assertTrue(shown.contains("[text] Inf: 400.0%") && shown.contains("[text] Lvl: 2/10") && shown.contains("[text] 50/500"), shown);
        assertTrue(shown.contains("[text] ✔ Price: " + price(first, 0.955F) + " ⟡ Emeralds"), shown);
    }

    @Test
    void theScreenPagesSearchesAndShowsTooltips() throws Exception {
        String firstPage = screen("/zennenix");
        assertTrue(Files.size(gameDir.resolve("shop.png")) > 0);
        assertTrue(firstPage.contains("[text] Page 1 / 52") && firstPage.contains("[text] ★ " + first.name), firstPage);
        String sixthPage = screen("click 340 210", "click 340 210", "click 340 210", "click 340 210", "click 340 210");
        assertTrue(sixthPage.contains("[text] Page 6 / 52"), sixthPage);
        // Counts whole lines reading L2; with a limit of -1 the count is the number of pieces
        // minus one. Page 6 holds entries 70 to 83, 14 to a page, and all 14 are expected to need
        // level 2.
        assertEquals(14, sixthPage.split("\\[text\\] L2\n", -1).length - 1, sixthPage);
        assertTrue(screen("click 60 210").contains("[text] Page 5 / 52"));
        // Clicking at (300, 45) focuses the search box. Typing netheritex and then one backspace
        // leaves netherite, and a Netherite entry is expected to be shown as locked.
        String found = screen("click 300 45", "type netheritex", "backspace");
        assertTrue(found.contains("[text] ★ Netherite") && found.contains("LOCKED! Requires Shop Level"), found);
    }

    @Test
    void buyingDeliversTheEntryTakesItsPriceAndRaisesTheNextPrice() throws Exception {
        String bought = TestGame.run(host, "give emerald 64", "/zennenix", "click 60 80");
        assertTrue(bought.contains("[action bar] [Shop] ✔ Successfully purchased " + first.name + " for " + price(first, 0.955F)), bought);
        assertTrue(bought.contains("[sound] entity.player.levelup") && bought.contains("[particles] happy_villager x10"), bought);
        assertEquals(64 - price(first, 0.955F), TestGame.count(host, Items.f_42616_));
        assertEquals(first.count, TestGame.count(host, first.item));
        // After this one purchase, the first entry is expected to be priced at demand 1.03 instead
        // of 0.955.
        assertTrue(screen("/zennenix").contains("[text] ✔ Price: " + price(first, 1.03F) + " ⟡ Emeralds"));
    }

    @Test
    void buyingTakesNothingWithoutEnoughEmeraldsOrRoom() throws Exception {
        String poor = TestGame.run(host, "/zennenix", "click 60 80");
        assertTrue(poor.contains("Not enough emeralds! Need " + price(first, 0.955F)) && poor.contains("[sound] entity.villager.no"), poor);
        assertEquals(0, TestGame.count(host, first.item));
        // 2304 emeralds are 36 stacks of 64. The test expects them to leave no room for the entry,
        // so the purchase is refused with no payment and the count stays 2304.
        String full = TestGame.run(host, "give emerald 2304", "click 60 80");
        assertTrue(full.contains("[action bar] [Shop] ✖ Inventory is full!"), full);
        assertEquals(2304, TestGame.count(host, Items.f_42616_));
    }

    @Test
    void aStackThatPartlyFitsIsPaidAndItsRestDropped() throws Exception {
        ShopCatalog.ShopEntry second = ShopCatalog.ITEMS.get(1);
        int paid = price(second, 0.955F);
        // The emeralds, 34 stacks of stone and 50 of the entry's item are expected to fill the
        // inventory. After paying, the emerald slot is still in use, so only 64 − 50 = 14 items
        // join the partial stack and the other second.count − 14 drop, which is 50 + count − 64.
        String bought = TestGame.run(host, "give emerald 64", "give stone 2176", "give " + second.item + " 50", "/zennenix", "click 110 80");
        assertTrue(bought.contains("Successfully purchased " + second.name + " for " + paid), bought);
        assertTrue(bought.contains("[drop] " + (50 + second.count - 64) + " " + second.item), bought);
        assertEquals(64 - paid, TestGame.count(host, Items.f_42616_));
    }

    @Test
    void lockedEntriesCannotBeBought() throws Exception {
        String clicked = TestGame.run(host, "give emerald 64", "/zennenix", "click 340 210", "click 340 210",
                "click 340 210", "click 340 210", "click 340 210", "click 60 80");
        assertFalse(clicked.contains("[Shop]"), clicked);
        // The click on the locked slot printed nothing from the shop. Sending the packet for entry
        // 70, the first on page 6, directly shows that the server also refuses it and takes no
        // emeralds.
        NetworkHandler.CHANNEL.sendToServer(new BuyItemPacket(5 * 14));
        assertTrue(TestGame.printed().contains("[action bar] [Shop] ✖ Locked! Requires Shop Level 2"));
        assertEquals(64, TestGame.count(host, Items.f_42616_));
    }
}
