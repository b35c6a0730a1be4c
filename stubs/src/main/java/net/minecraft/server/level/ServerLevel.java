// Stand-in for Minecraft's ServerLevel: its saved data, and particles sent to players.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import standin.Host;

/**
 * Sending particles only prints a line here; nothing reaches players, unlike Minecraft.
 */
public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(server);
        this.dataStorage = dataStorage;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public void m_8767_(SimpleParticleType type, double x, double y, double z, int count,
            double spreadX, double spreadY, double spreadZ, double speed) {
        Host.show("[particles] " + type + " x" + count);
    }
}
