package com.zennenix.shop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import standin.Host;

/** Starts the game through the example host, as the start command does, and records what it prints. */
final class TestGame {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    static {
        System.setOut(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
    }

    /** Writes the [narrageshop] settings into the config file, then starts a server on gameDir. */
    static Host start(Path gameDir, String settings) throws Exception {
        Path config = gameDir.resolve("config/narrageshop-common.toml");
        if (!Files.exists(config)) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, "[narrageshop]\n" + settings);
        }
        return new Host(gameDir);
    }

    /** Runs the actions and returns what they printed. */
    static String run(Host host, String... actions) throws Exception {
        OUTPUT.reset();
        for (String action : actions) {
            host.act(action);
        }
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /** What was printed since the last run, such as the loading of the mod. */
    static String printed() {
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /** How many of the item the player's inventory holds. */
    static int count(Host host, Item item) {
        Inventory inventory = host.player.m_150109_();
        int count = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            count += inventory.m_8020_(slot).m_150930_(item) ? inventory.m_8020_(slot).m_41613_() : 0;
        }
        return count;
    }
}
