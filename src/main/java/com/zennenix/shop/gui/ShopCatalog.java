/*
 * Builds a fixed shop catalog once, when the class is first loaded, from whatever items the Forge
 * registry holds at that moment. Each item that passes a keyword filter goes into one of ten tier
 * lists by substring tests on its registry path. The lists are then dealt out over 52 pages of 14
 * slots, for 728 entries in all. Count, base price and display name come from further keyword
 * rules, and in each rule chain the order of the tests decides which one wins. The screen
 * identifies an entry by its position in ITEMS, both to look up demand and when it sends a
 * purchase.
 */
package com.zennenix.shop.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class ShopCatalog {
    /**
     * Filled in the static initializer, so the catalog reflects the registry contents at first
     * class access and never changes afterwards.
     */
    public static final List<ShopEntry> ITEMS = generateCatalog();

    /**
     * Immutable value holder. It does not override equals, so List.indexOf on ITEMS compares
     * identity and finds the entry's own position even when the same item appears in several
     * entries.
     */
    public static class ShopEntry {
        public final Item item;
        public final int count;
        public final int basePrice;
        public final String name;
        /**
         * Always equal to the tier of the page that holds the entry, in the range 1 to 10.
         */
        public final int requiredLevel;
        /**
         * Zero-based page number in the range 0 to 51, which ShopScreen matches against its
         * current page.
         */
        public final int page;

        public ShopEntry(Item item, int count, int basePrice, String name, int requiredLevel, int page) {
            this.item = item;
            this.count = count;
            this.basePrice = basePrice;
            this.name = name;
            this.requiredLevel = requiredLevel;
            this.page = page;
        }
    }

    private static List<ShopEntry> generateCatalog() {
        List<ShopEntry> list = new ArrayList<>();

        // 1. Discover all valid items in the game dynamically
        List<List<Item>> tierLists = new ArrayList<>();
        // Eleven lists are made so that a tier number can index its list directly. determineTier
        // never returns 0, so list 0 stays empty and is never read.
        for (int i = 0; i <= 10; i++) tierLists.add(new ArrayList<>());

        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item == Items.f_41852_ || item.m_7968_().m_41619_()) continue;
            
            // Check for blacklisted keywords or internal game items
            String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
            // Plain substring tests; air variants are matched by their "_air" ending, so stairs
            // and the like stay.
            if (path.contains("creative") || path.contains("debug") || path.endsWith("_air") ||
                path.contains("potions") || path.contains("bundle")) continue;

            // Items skipped by the checks above never reach a tier list, so they can never appear
            // in the shop.
            int tier = determineTier(item);
            tierLists.get(tier).add(item);
        }

        // Sort lists for consistency
        for (int i = 1; i <= 10; i++) {
            // Sorting by registry key makes page contents independent of registry iteration order,
            // as long as the same set of items is present.
            tierLists.get(i).sort((a, b) -> ForgeRegistries.ITEMS.getKey(a).compareTo(ForgeRegistries.ITEMS.getKey(b)));
        }

        // 2. Distribute items across 52 pages.
        int[] tierIndices = new int[11];
        for (int page = 0; page < 52; page++) {
            // Determine page tier level
            int reqLvl = Math.min(10, 1 + page / 5);
            List<Item> currentTierItems = tierLists.get(reqLvl);

            // Add 14 items to the page
            for (int slot = 0; slot < 14; slot++) {
                Item chosenItem;
                int index = tierIndices[reqLvl];
                
                if (!currentTierItems.isEmpty()) {
                    // Cycle through tier items with an index that keeps progressing across
                    // the pages of the same tier, wrapping around when the tier runs out.
                    chosenItem = currentTierItems.get(index % currentTierItems.size());
                    // A tier with fewer items than slots repeats items. With 30 items, 70 slots
                    // cycle through indices 0 to 69, which map to items 0 to 29 and wrap twice, so
                    // each item appears two or three times.
                    tierIndices[reqLvl]++;
                } else {
                    // Fallback
                    chosenItem = Items.f_41905_;
                }

                // Get base price and count
                int basePrice = getBasePrice(chosenItem, reqLvl);
                int count = getCount(chosenItem);
                // The " (Tier N)" suffix becomes part of the searchable name, so a search for
                // "tier 3" matches every tier-3 entry.
                String name = formatItemName(chosenItem) + " (Tier " + reqLvl + ")";

                list.add(new ShopEntry(chosenItem, count, basePrice, name, reqLvl, page));
            }
        }

        return list;
    }

    /**
     * The first matching rule wins, tested from tier 10 downward. Broad words like "gold" or
     * "nether" are therefore only reached after the specific ones. For example, "golden_apple"
     * misses tiers 10 to 6, then matches "gold" at tier 5 before tier 3's "apple" rule is ever
     * tested.
     */
    private static int determineTier(Item item) {
        String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
        
        // Super specialized items at Tier 10
        if (path.contains("netherite_block") || path.contains("dragon_egg") || 
            path.contains("beacon") || path.contains("nether_star") ||
            path.equals("trident") || path.equals("enchanted_golden_apple") ||
            path.equals("totem_of_undying") ||
            path.contains("head") || path.contains("skull") || path.equals("barrier") ||
            path.contains("command_block") || path.equals("spawner") || 
            path.contains("dragon_breath") || path.contains("elytra")) {
            return 10;
        }

        // High level items at Tier 9
        if (path.contains("netherite") || path.contains("ancient_debris") ||
            path.contains("chorus") || path.contains("shulker") || path.contains("elytra")) {
            return 9;
        }

        // Tools and utility at Tier 8
        if (path.contains("enchanted_book") || path.contains("observer") ||
            path.contains("piston") || path.contains("dispenser") || path.contains("dropper") ||
            path.contains("hopper") || path.contains("repeater") || path.contains("comparator") ||
            path.contains("tnt") || path.contains("sponge") || path.contains("brewing") || path.contains("cauldron")) {
            return 8;
        }

        // Diamond armor/equipment at Tier 7
        if (path.contains("diamond_helmet") || path.contains("diamond_chestplate") ||
            path.contains("diamond_leggings") || path.contains("diamond_boots") ||
            path.contains("diamond_sword") || path.contains("diamond_pickaxe") ||
            path.contains("diamond_axe") || path.contains("diamond_shovel") ||
            path.contains("heart_of_the_sea")) {
            return 7;
        }

        // Other materials
        if (path.equals("diamond") || path.equals("emerald") || path.contains("gold_block") ||
            path.contains("diamond_block") || path.contains("emerald_block")) {
            return 6;
        }

        // Mid tier raw materials
        if (path.contains("quartz") || path.contains("glowstone") || path.contains("obsidian") ||
            path.contains("nether") || path.contains("soul") || path.contains("gold") ||
            path.contains("blaze") || path.contains("ender")) {
            return 5;
        }

        // Low-mid tier materials
        if (path.contains("iron") || path.contains("lapis") || path.contains("redstone") ||
            path.contains("shield") || path.contains("bow") || path.contains("arrow")) {
            return 4;
        }

        // Low tier materials
        if (path.equals("coal") || path.equals("copper_ingot") || path.contains("wheat") ||
            path.contains("carrot") || path.contains("potato") || path.contains("beetroot") ||
            path.contains("apple") || path.contains("bread") || path.contains("cookie") ||
            path.contains("cake") || path.contains("cooked") || path.contains("raw_") ||
            path.contains("food")) {
            return 3;
        }

        // Blocks and things
        if (path.contains("stone") || path.contains("brick") || path.contains("dirt") ||
            path.contains("sand") || path.contains("gravel") || path.contains("clay") ||
            path.contains("mud") || path.contains("calcite") || path.contains("tuff") ||
            path.contains("diorite") || path.contains("andesite") || path.contains("granite") ||
            path.contains("deepslate") || path.contains("terracotta") || path.contains("glass")) {
            return 2;
        }

        // Wood at Tier 1
        if (path.contains("log") || path.contains("wood") || path.contains("planks") ||
            path.contains("stem") || path.contains("hyphae") || path.contains("sapling") ||
            path.contains("leaves") || path.equals("stick") || path.equals("chest") ||
            path.equals("crafting_table")) {
            return 1;
        }

        // Anything no rule matches falls to tier 1, the same result as the wood rule above.
        return 1; // All others Tier 1
    }

    /**
     * The first matching rule decides the price, and the tier argument is only used by the final
     * fallback. For "iron_pickaxe", every rule before the iron block fails, "block" is absent, and
     * "pickaxe" matches, giving 5. "hopper" matches nothing and falls through to its tier 8 times
     * 3, which is 24.
     */
    private static int getBasePrice(Item item, int tier) {
        String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
        
        // Ensure wood items cost just 1 emerald
        if (path.contains("log") || path.contains("wood") || path.contains("planks") ||
            path.contains("stem") || path.contains("hyphae") || path.contains("slab") ||
            path.contains("stairs")) {
            return 1;
        }

        // Stone and blocks cost 1 emerald
        if (path.contains("stone") || path.contains("dirt") || path.contains("sand") ||
            path.contains("gravel") || path.contains("grass") || path.contains("clay") ||
            path.contains("mud") || path.contains("calcite") || path.contains("diorite") ||
            path.contains("andesite") || path.contains("granite") || path.contains("tuff") ||
            path.contains("slate") || path.contains("obsidian") || path.contains("brick")) {
            return 1;
        }

        if (path.contains("coal") || path.contains("charcoal") || path.contains("torch") || path.contains("stick")) {
            return 1;
        }

        if (path.contains("copper") || path.contains("redstone") || path.contains("lapis")) {
            return 2;
        }

        if (path.contains("iron")) {
            // "block" is tested first, so "iron_block" costs 18 rather than the generic iron price
            // of 2. The gold, diamond and netherite branches follow the same order.
            if (path.contains("block")) return 18;
            if (path.contains("sword") || path.contains("pickaxe") || path.contains("axe") || path.contains("shovel")) return 5;
            if (path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots")) return 8;
            return 2;
        }

        if (path.contains("gold")) {
            if (path.contains("block")) return 36;
            // Both apple variants contain "gold", so they are priced inside this branch and never
            // reach the food rule below.
            if (path.equals("golden_apple")) return 15;
            if (path.equals("enchanted_golden_apple")) return 75;
            return 4;
        }

        if (path.contains("diamond")) {
            if (path.contains("block")) return 135;
            if (path.contains("sword") || path.contains("pickaxe") || path.contains("axe") || path.contains("shovel")) return 35;
            if (path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots")) return 45;
            return 15;
        }

        if (path.contains("netherite")) {
            if (path.contains("block")) return 500;
            if (path.contains("sword") || path.contains("pickaxe") || path.contains("axe") || path.contains("shovel")) return 120;
            if (path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots")) return 140;
            return 50;
        }

        // Food items cost 1 emerald
        if (path.contains("bread") || path.contains("wheat") || path.contains("carrot") ||
            path.contains("potato") || path.contains("apple") || path.contains("seeds") ||
            path.contains("beetroot") || path.contains("berry") || path.contains("beef") || 
            path.contains("porkchop") || path.contains("mutton") || path.contains("chicken")) {
            return 1;
        }

        if (path.contains("elytra")) return 90;
        if (path.contains("beacon") || path.contains("nether_star")) return 120;
        if (path.contains("dragon_egg")) return 500;

        // Fallback prices
        return tier * 3;
    }

    /**
     * Returns the stack size sold per purchase, with the first match winning. "oak_log" gives 32
     * and "iron_ingot" gives 8. Anything unmatched is sold singly.
     */
    private static int getCount(Item item) {
        String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();

        if (path.contains("log") || path.contains("wood") || path.contains("planks") ||
            path.contains("stem") || path.contains("cobblestone") || path.contains("stone") ||
            path.contains("dirt") || path.contains("sand") || path.contains("gravel")) {
            return 32;
        }

        if (path.contains("seed") || path.equals("wheat") || path.contains("coal") ||
            path.contains("redstone") || path.contains("lapis") || path.equals("stick") ||
            path.equals("arrow") || path.contains("torch")) {
            return 16;
        }

        if (path.contains("ingot") || path.contains("raw") || path.contains("carrot") ||
            path.contains("potato") || path.contains("apple") || path.contains("beef") || 
            path.contains("porkchop") || path.contains("chicken") || path.contains("mutton") ||
            path.contains("bread")) {
            return 8;
        }

        return 1;
    }

    /**
     * Title-cases the text after the first colon of item.toString(), or the whole string if there
     * is no colon. For example, "iron_pickaxe" becomes "Iron Pickaxe". Empty pieces from doubled
     * underscores are skipped, and trim removes the trailing space.
     */
    private static String formatItemName(Item item) {
        String rawName = item.toString();
        String[] parts = rawName.split(":");
        String path = parts.length > 1 ? parts[1] : rawName;
        String[] words = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1))
                  .append(" ");
            }
        }
        return sb.toString().trim();
    }
}
