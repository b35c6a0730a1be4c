// Stand-in for Minecraft's MinecraftServer: one overworld whose data lives in the world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Path worldDir) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldDir.resolve("data").toFile()));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void save() {
        overworld.m_8895_().save();
    }
}
