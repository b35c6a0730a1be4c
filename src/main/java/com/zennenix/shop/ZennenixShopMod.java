/*
 * Mod entry point that wires the shop together: the constructor registers the common config, hooks
 * setup listeners on the mod bus, subscribes this instance to the Forge bus and sets up
 * networking. Through that subscription the instance registers both shop commands and drives
 * inflation from server ticks. A static counter advances once per tick; when it reaches the
 * configured interval it resets and raises the inflation rate by the configured amount through
 * InflationManager, passing a value obtained from the ticking server.
 */
package com.zennenix.shop;

import com.mojang.logging.LogUtils;
import com.zennenix.shop.command.ZennenixCommand;
import com.zennenix.shop.command.SellCommand;
import com.zennenix.shop.config.ZennenixConfig;
import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ZennenixShopMod.MOD_ID)
public class ZennenixShopMod {
    public static final String MOD_ID = "narrageshop";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Counts ticks since the last inflation step; it is static and not saved, so it starts again
     * from 0 each time the class is loaded.
     */
    private static int inflationTickCounter = 0;

    public ZennenixShopMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ZennenixConfig.SPEC, "narrageshop-common.toml");

        // Register mod lifecycle events
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Register Minecraft event bus
        MinecraftForge.EVENT_BUS.register(this);

        // Register network
        NetworkHandler.register();

        LOGGER.info("Zennenix Shop initialized with v1.0.1 polish");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Zennenix Shop common setup complete");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ZennenixCommand.register(event.getDispatcher());
        SellCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick adds one rather than two (START and END).
        if (event.phase != TickEvent.Phase.END || event.getServer() == null) {
            return;
        }

        inflationTickCounter++;
        // Read on every tick, so a changed interval applies without a restart; the config keeps it
        // at 20 or more, and the default 12000 ticks is 10 minutes at 20 ticks per second.
        int interval = ZennenixConfig.COMMON.inflationIntervalTicks.get();

        // Using >= means lowering the interval below the current count fires on the next tick
        // instead of never matching.
        if (inflationTickCounter >= interval) {
            inflationTickCounter = 0;
            double amount = ZennenixConfig.COMMON.inflationAmountPerInterval.get();
            // With defaults, an hour (72000 ticks) gives six steps of 0.001, for 0.006 in total.
            InflationManager.increaseRate(event.getServer().m_129783_(), amount);
        }
    }
}
