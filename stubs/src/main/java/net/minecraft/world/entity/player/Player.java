// Stand-in for Minecraft's Player: an inventory, a game mode, health, and the messages shown to them.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Host;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public boolean creative;
    public float health = 20;

    // The offline-mode id that a server gives a player of this name.
    public Player(Level level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(0);
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_36176_(ItemStack stack, boolean traceItem) {
        Host.show("[drop] " + stack);
    }

    public boolean m_7500_() {
        return creative;
    }

    public void m_5661_(Component message, boolean actionBar) {
        Host.show((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
