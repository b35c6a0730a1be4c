// Stand-in for Minecraft's Inventory: 36 slots, slot 0 the main hand, stacks of up to 64.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots = new ItemStack[36];

    public Inventory() {
        clear();
    }

    public void clear() {
        Arrays.setAll(slots, i -> new ItemStack(Items.f_41852_, 0));
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    // Tops up stacks of the same item, then fills empty slots; takes what was placed off the given stack.
    public boolean m_36054_(ItemStack stack) {
        for (boolean emptySlots : new boolean[] {false, true}) {
            for (int i = 0; i < slots.length && !stack.m_41619_(); i++) {
                if (emptySlots ? !slots[i].m_41619_() : !slots[i].m_150930_(stack.m_41720_())) {
                    continue;
                }
                if (emptySlots) {
                    slots[i] = new ItemStack(stack.m_41720_(), 0);
                }
                int moved = Math.min(MAX_STACK - slots[i].m_41613_(), stack.m_41613_());
                slots[i].m_41764_(slots[i].m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
