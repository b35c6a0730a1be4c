/*
 * Client screen that shows the catalog 14 slots at a time. With an empty search box it shows the
 * entries of the current page. With text in the box it shows the first 14 catalog entries whose
 * name contains that text, in any case. Prices are computed on the client from base price,
 * inflation rate and a demand factor keyed by catalog index. A left click on an unlocked slot
 * sends that index to the server in a BuyItemPacket. Rendering and clicking each rebuild the
 * displayed list with the same filter, so that slot i refers to the same entry in both.
 */
package com.zennenix.shop.gui;

import com.zennenix.shop.network.BuyItemPacket;
import com.zennenix.shop.network.NetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ShopScreen extends Screen {
    /**
     * Stored as a fraction. For example, 0.05 is shown as "Inf: 5.0%" and multiplies prices by
     * 1.05.
     */
    private final float inflationRate;
    private final int playerLevel;
    private final int playerXp;
    private final int requiredXp;
    /**
     * Keyed by an entry's index in ShopCatalog.ITEMS. An index with no key uses a factor of 1.0.
     */
    private final HashMap<Integer, Float> demandMultipliers;
    
    /**
     * Zero-based page, kept in the range 0 to 51 by the two buttons. It is ignored while the
     * search box has text.
     */
    private int currentPage = 0;
    private int animTicks = 0;

    // dimensions
    private int guiLeft;
    private int guiTop;
    private static final int GUI_WIDTH = 380;
    private static final int GUI_HEIGHT = 220;

    private EditBox searchBox;

    // 14 slots positioned in a 7x2 grid
    private static final int[][] SLOT_POSITIONS = {
        // Row 1: 7 items (y = 52)
        {20, 52}, {70, 52}, {120, 52}, {170, 52}, {220, 52}, {270, 52}, {320, 52},
        // Row 2: 7 items (y = 102)
        {20, 102}, {70, 102}, {120, 102}, {170, 102}, {220, 102}, {270, 102}, {320, 102},
        // Rows 3-4: unused
        {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999},
        {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}, {-999, -999}
    };

    public ShopScreen(float inflationRate, int playerLevel, int playerXp, int requiredXp, HashMap<Integer, Float> demandMultipliers) {
        super(Component.m_237113_("ZENNENIX SHOP"));
        this.inflationRate = inflationRate;
        this.playerLevel = playerLevel;
        this.playerXp = playerXp;
        this.requiredXp = requiredXp;
        this.demandMultipliers = demandMultipliers;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the panel but never closer than 10 pixels to the edge. For example, if f_96543_
        // is 400, (400 - 380) / 2 gives 10. If it is 300, the result is negative, so 10 is used.
        this.guiLeft = Math.max(10, (this.f_96543_ - GUI_WIDTH) / 2);
        this.guiTop = Math.max(10, (this.f_96544_ - GUI_HEIGHT) / 2);

        // Search box
        this.searchBox = new EditBox(this.f_96547_, guiLeft + 235, guiTop + 28, 125, 16, Component.m_237113_("Search..."));
        this.searchBox.m_94199_(32);
        // No-op: the displayed list is filtered from the search text on every render
        this.searchBox.m_94151_(text -> {
        });
        this.m_142416_(this.searchBox);

        // Navigation buttons
        this.m_142416_(Button.m_253074_(Component.m_237113_("◄ Prev"), btn -> {
            if (currentPage > 0) currentPage--;
        }).m_252794_(guiLeft + 20, guiTop + 192).m_253046_(65, 18).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Next ►"), btn -> {
            // 51 is the last page index of the catalog's 52 pages.
            if (currentPage < 51) currentPage++;
        }).m_252794_(guiLeft + 295, guiTop + 192).m_253046_(65, 18).m_253136_());
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        animTicks++;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int x = this.guiLeft;
        int y = this.guiTop;

        // Draw background drop shadow
        guiGraphics.m_280509_(x - 4, y - 4, x + GUI_WIDTH + 4, y + GUI_HEIGHT + 4, 0xEE000000);

        // Panel background
        guiGraphics.m_280509_(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF141420);

        // Borders
        int borderColorTop = 0xFF5D5D82; // Purple top
        int borderColorLeft = 0xFF5D5D82;
        int borderColorBottom = 0xFF040406; // Dark bottom
        int borderColorRight = 0xFF040406;

        guiGraphics.m_280509_(x, y, x + GUI_WIDTH, y + 2, borderColorTop);
        guiGraphics.m_280509_(x, y, x + 2, y + GUI_HEIGHT, borderColorLeft);
        guiGraphics.m_280509_(x, y + GUI_HEIGHT - 2, x + GUI_WIDTH, y + GUI_HEIGHT, borderColorBottom);
        guiGraphics.m_280509_(x + GUI_WIDTH - 2, y, x + GUI_WIDTH, y + GUI_HEIGHT, borderColorRight);

        // Header Title
        guiGraphics.m_280509_(x + 10, y + 8, x + GUI_WIDTH - 10, y + 26, 0xFF222235);
        guiGraphics.m_280056_(f_96547_, "§d§l★ ZENNENIX SHOP ★", x + 16, y + 13, 0xFFFFFFFF, true);
        
        // Inflation percent text in right corner
        float infPercent = inflationRate * 100;
        String infStr = "Inf: " + String.format("%.1f", infPercent) + "%";
        guiGraphics.m_280056_(f_96547_, infStr, x + 225 - f_96547_.m_92895_(infStr), y + 13, 0xFFFF5555, true);

        // Sub header for Level & search
        guiGraphics.m_280509_(x + 10, y + 28, x + GUI_WIDTH - 10, y + 46, 0xFF181824);
        
        // Show level & experience bar (visual progress)
        String lvlStr = "Lvl: §a" + playerLevel + "/10";
        guiGraphics.m_280056_(f_96547_, lvlStr, x + 16, y + 33, 0xFFFFFFFF, true);
        
        // Progressive EXP bar
        int barX = x + 75;
        int barY = y + 34;
        int barW = 70;
        int barH = 6;
        guiGraphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF040406);
        // The fill is clamped to a full bar once XP reaches the requirement. For example, 30 of
        // 120 XP gives 0.25, and 0.25 times 70 gives a 17-pixel fill.
        float progress = Math.min(1.0f, (float) playerXp / requiredXp);
        int fillW = (int) (progress * barW);
        guiGraphics.m_280509_(barX, barY, barX + fillW, barY + barH, 0xFF55FF55);
        
        // Small text of EXP
        String xpStr = playerXp + "/" + requiredXp;
        guiGraphics.m_280056_(f_96547_, xpStr, barX + (barW - f_96547_.m_92895_(xpStr)) / 2, barY - 1, 0xFFFFFFFF, false);

        // Page String
        String pageStr = "Page " + (currentPage + 1) + " / 52";
        guiGraphics.m_280056_(f_96547_, pageStr, x + (GUI_WIDTH - f_96547_.m_92895_(pageStr)) / 2, y + 195, 0xFFFFCC00, true);

        // Get current items to show
        String query = searchBox.m_94155_().trim().toLowerCase();
        List<ShopCatalog.ShopEntry> displayItems;
        // Search mode scans the whole catalog regardless of page, but the slot loop below only
        // shows the first 14 matches.
        if (!query.isEmpty()) {
            displayItems = new ArrayList<>();
            for (ShopCatalog.ShopEntry entry : ShopCatalog.ITEMS) {
                if (entry.name.toLowerCase().contains(query)) {
                    displayItems.add(entry);
                }
            }
        } else {
            displayItems = getItemsForPage(currentPage);
        }

        // Draw slots
        for (int i = 0; i < 14; i++) {
            int sx = x + SLOT_POSITIONS[i][0];
            int sy = y + SLOT_POSITIONS[i][1];

            // Draw slot frame
            guiGraphics.m_280509_(sx, sy, sx + 42, sy + 42, 0xFF040406); // Inner dark
            guiGraphics.m_280509_(sx + 1, sy + 1, sx + 42, sy + 42, 0xFF4A4A6E); // Top left accent
            guiGraphics.m_280509_(sx + 2, sy + 2, sx + 41, sy + 41, 0xFF1D1D2B); // Slot background

            // Every catalog page holds exactly 14 entries, so empty slot frames can only appear in
            // search mode when fewer than 14 entries match.
            if (i < displayItems.size()) {
                ShopCatalog.ShopEntry entry = displayItems.get(i);
                boolean isLocked = playerLevel < entry.requiredLevel;

                // If locked, draw red overlay
                if (isLocked) {
                    guiGraphics.m_280509_(sx + 2, sy + 2, sx + 41, sy + 41, 0x99551111);
                }

                // Render item icon
                ItemStack stack = new ItemStack(entry.item, entry.count);
                guiGraphics.m_280480_(stack, sx + 13, sy + 13);
                
                if (!isLocked) {
                    guiGraphics.m_280370_(f_96547_, stack, sx + 13, sy + 13);
                    
                    // Draw custom price
                    int globalIndex = ShopCatalog.ITEMS.indexOf(entry);
                    float demandFactor = demandMultipliers.getOrDefault(globalIndex, 1.0f);
                    // Worked example: a base price of 5, inflation of 0.1 and demand of 1.2 give 5
                    // × 1.1 × 1.2 = 6.6, which rounds to 7. The price never drops below 1.
                    int dynamicPrice = Math.max(1, Math.round(entry.basePrice * (1.0f + inflationRate) * demandFactor));
                    
                    // Show price (e.g. '5' or '128E')
                    String priceStr = dynamicPrice >= 100 ? dynamicPrice + "E" : String.valueOf(dynamicPrice);
                    
                    // Price text color (red if inflated, aqua if discounted, green otherwise)
                    int priceColor = demandFactor > 1.1f ? 0xFFFF5555 : (demandFactor < 1.0f ? 0xFF55FFFF : 0xFF55FF55);
                    
                    guiGraphics.m_280056_(f_96547_, priceStr, sx + 40 - f_96547_.m_92895_(priceStr), sy + 32, priceColor, true);
                } else {
                    // Render lock Level requirement
                    guiGraphics.m_280056_(f_96547_, "L" + entry.requiredLevel, sx + 4, sy + 4, 0xFFFF5555, true);
                }
            }
        }

        // Called after the slots and before the tooltips, so tooltips are drawn above everything
        // the superclass draws.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Draw hover tooltips
        for (int i = 0; i < 14 && i < displayItems.size(); i++) {
            int sx = x + SLOT_POSITIONS[i][0];
            int sy = y + SLOT_POSITIONS[i][1];

            if (mouseX >= sx && mouseX < sx + 42 && mouseY >= sy && mouseY < sy + 42) {
                ShopCatalog.ShopEntry entry = displayItems.get(i);
                boolean isLocked = playerLevel < entry.requiredLevel;
                
                // Calculate price
                int globalIndex = ShopCatalog.ITEMS.indexOf(entry);
                float demandFactor = demandMultipliers.getOrDefault(globalIndex, 1.0f);
                // Uses the same formula as the slot label, so the tooltip and the label always
                // agree.
                int dynamicPrice = Math.max(1, Math.round(entry.basePrice * (1.0f + inflationRate) * demandFactor));

                List<Component> tooltip = new ArrayList<>();
                tooltip.add(Component.m_237113_("§d§l★ " + entry.name));
                if (isLocked) {
                    tooltip.add(Component.m_237113_("§c§l✖ LOCKED! Requires Shop Level " + entry.requiredLevel));
                } else {
                    tooltip.add(Component.m_237113_("§a✔ Price: §e" + dynamicPrice + " ⟡ Emeralds"));
                    tooltip.add(Component.m_237113_("§7Required Shop Level: §f" + entry.requiredLevel));
                }

                guiGraphics.m_280245_(f_96547_, tooltip.stream().map(Component::m_7532_).toList(), mouseX, mouseY);
            }
        }
    }

    private List<ShopCatalog.ShopEntry> getItemsForPage(int page) {
        List<ShopCatalog.ShopEntry> list = new ArrayList<>();
        for (ShopCatalog.ShopEntry entry : ShopCatalog.ITEMS) {
            if (entry.page == page) {
                list.add(entry);
            }
        }
        return list;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            int x = guiLeft;
            int y = guiTop;

            String query = searchBox.m_94155_().trim().toLowerCase();
            // The filter must match the one in the render method. Otherwise a click would map slot
            // i to a different entry than the one drawn there.
            List<ShopCatalog.ShopEntry> displayItems = query.isEmpty() ? getItemsForPage(currentPage) : new ArrayList<ShopCatalog.ShopEntry>() {{
                for (ShopCatalog.ShopEntry e : ShopCatalog.ITEMS) {
                    if (e.name.toLowerCase().contains(query)) add(e);
                }
            }};

            for (int i = 0; i < 14 && i < displayItems.size(); i++) {
                int sx = x + SLOT_POSITIONS[i][0];
                int sy = y + SLOT_POSITIONS[i][1];

                if (mouseX >= sx && mouseX < sx + 42 && mouseY >= sy && mouseY < sy + 42) {
                    ShopCatalog.ShopEntry entry = displayItems.get(i);
                    // Clicks on locked slots, or outside every slot, fall through to the
                    // superclass call, so the buttons and search box still receive them.
                    if (playerLevel >= entry.requiredLevel) {
                        // Send packet to server
                        int globalIndex = ShopCatalog.ITEMS.indexOf(entry);
                        // Only the catalog index is sent. The price shown on the client is not
                        // part of the packet.
                        NetworkHandler.CHANNEL.sendToServer(new BuyItemPacket(globalIndex));
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
