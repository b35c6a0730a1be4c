// The example host: plays the game's part for the mods on the class path, one action a line from standard input.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public class Host {
    // Items of the game beyond those that the mods and blocks name, a few of each kind.
    private static final String VANILLA_ITEMS = "oak_planks spruce_planks birch_planks oak_leaves spruce_leaves "
            + "birch_leaves oak_sapling stick chest crafting_table torch book feather string sand gravel clay_ball "
            + "bricks glass andesite granite diorite wheat wheat_seeds carrot potato apple bread cookie cake "
            + "cooked_beef raw_iron coal copper_ingot redstone lapis_lazuli iron_sword iron_pickaxe iron_helmet "
            + "shield bow arrow quartz glowstone_dust obsidian netherrack soul_sand golden_apple blaze_rod "
            + "ender_pearl gold_block diamond_block emerald_block diamond_sword diamond_pickaxe diamond_helmet "
            + "diamond_chestplate heart_of_the_sea enchanted_book observer piston dispenser hopper repeater "
            + "comparator tnt brewing_stand cauldron netherite_sword netherite_pickaxe chorus_fruit shulker_shell "
            + "netherite_block dragon_egg beacon nether_star trident enchanted_golden_apple totem_of_undying elytra "
            + "oak_stairs blue_ice";
    // The game loads its mods once a process; each Host after the first is a server started anew.
    private static boolean modsLoaded;

    public final MinecraftServer server;
    public final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<Integer, List<VillagerTrades.ItemListing>> villagerTrades = new TreeMap<>();
    private final List<VillagerTrades.ItemListing> genericTrades = listings("1 emerald -> 1 oak_sapling", "1 emerald -> 8 sand");
    private final List<VillagerTrades.ItemListing> rareTrades = listings("6 emerald -> 1 blue_ice", "5 emerald + 1 book -> 1 trident");
    private final Entity trader;

    // Starts a server on gameDir/world, loading the mods first when this process has not yet, and lets the player join.
    public Host(Path gameDir) throws Exception {
        if (!modsLoaded) {
            loadMods(gameDir);
            modsLoaded = true;
        }
        server = new MinecraftServer(gameDir.resolve("world"));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        villagerTrades.put(1, listings("20 wheat -> 1 emerald", "1 emerald -> 6 bread"));
        villagerTrades.put(2, listings("1 emerald -> 4 cookie"));
        villagerTrades.put(3, listings("3 emerald -> 1 cake"));
        villagerTrades.put(4, listings("1 emerald -> 4 golden_apple"));
        villagerTrades.put(5, listings("13 emerald + 1 book -> 1 enchanted_book"));
        // Only one profession's listings, levels 1 to 5, are posted here, where Forge posts this
        // event once for each profession.
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(villagerTrades));
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(genericTrades, rareTrades));
        trader = new Entity(server.m_129783_(), UUID.randomUUID());
        player = new ServerPlayer(server.m_129783_(), "Player");
        NetworkRegistry.connection = player;
        Minecraft.m_91087_().m_91152_(null);
        show("Player joined the game");
    }

    // Bootstraps the registries, then constructs each mod and registers its subscribers, as FML does.
    private static void loadMods(Path gameDir) throws Exception {
        Blocks.byId("air");
        // Only the items named here and those the mods and blocks register exist, not the game's
        // full set, so giving or trading any other id fails with Unknown item.
        for (String id : VANILLA_ITEMS.split(" ")) {
            Items.register(id);
        }
        ModLoadingContext.get().configDir = gameDir.resolve("config");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<String> modIds = new HashSet<>();
        List<Class<?>> classes = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (Config mod : new TomlParser().parse(toml).<List<Config>>get("mods")) {
                modIds.add(mod.get("modId"));
            }
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        List<EventBus> modBuses = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) {
                EventBus modBus = new EventBus();
                modBuses.add(modBus);
                FMLJavaModLoadingContext.get().modEventBus = modBus;
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && modIds.contains(subscriber.modid())) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        // Each bus gets both setup events before the next bus gets any, whereas FML runs common
        // setup for every mod before client setup for any.
        for (EventBus modBus : modBuses) {
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
        }
    }

    // Listings written as "20 wheat -> 1 emerald" or "5 emerald + 1 book -> 1 trident".
    private static List<VillagerTrades.ItemListing> listings(String... trades) {
        List<VillagerTrades.ItemListing> listings = new ArrayList<>();
        for (String trade : trades) {
            String[] sides = trade.split(" -> ");
            String[] costs = sides[0].split(" \\+ ");
            listings.add((trader, random) -> new MerchantOffer(stack(costs[0]),
                    costs.length > 1 ? stack(costs[1]) : new ItemStack(Items.f_41852_, 0), stack(sides[1]), 0, 12, 2, 0.05F, 0));
        }
        return listings;
    }

    private static ItemStack stack(String countAndId) {
        String[] words = countAndId.split(" ");
        return new ItemStack(item(words[1]), Integer.parseInt(words[0]));
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return item;
    }

    // Runs a command line such as "/zennenix" as the player, or as the console when entity is null.
    public int command(String line, Entity entity) {
        try {
            return commands.execute(line.substring(1), new CommandSourceStack(entity));
        } catch (CommandSyntaxException e) {
            show("[failure] " + e.getMessage());
            return 0;
        }
    }

    public void act(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        int count = words.length > 1 && words[words.length - 1].matches("\\d+") ? Integer.parseInt(words[words.length - 1]) : 1;
        switch (words[0]) {
            case "console" -> command(line.trim().substring("console".length()).trim(), null);
            case "give" -> player.m_150109_().m_36054_(new ItemStack(item(words[1]), count));
            case "clear" -> player.m_150109_().clear();
            case "inv" -> {
                for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                    if (!player.m_150109_().m_8020_(slot).m_41619_()) {
                        show("[inv] " + slot + ": " + player.m_150109_().m_8020_(slot));
                    }
                }
            }
            case "mode" -> player.creative = switch (words[1]) {
                case "creative" -> true;
                case "survival" -> false;
                default -> throw new IllegalArgumentException("Unknown mode: " + words[1]);
            };
            case "break" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new BlockState(Blocks.byId(words[1])), player));
            // The server ticks only when asked, each tick a START post then an END post, while the
            // game ticks on its own about twenty times a second.
            case "tick" -> {
                for (int i = 0; i < count; i++) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                }
            }
            case "trades" -> {
                villagerTrades.forEach((level, listings) -> showOffers("villager level " + level, listings));
                showOffers("wanderer generic", genericTrades);
                showOffers("wanderer rare", rareTrades);
            }
            case "click" -> screen().m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "type" -> line.trim().substring("type".length()).trim().chars().forEach(c -> screen().charTyped((char) c));
            case "backspace" -> {
                for (int i = 0; i < count; i++) {
                    screen().keyPressed(EditBox.KEY_BACKSPACE);
                }
            }
            case "screen" -> {
                GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                boolean mouse = words.length > 3;
                screen().m_88315_(graphics, mouse ? Integer.parseInt(words[2]) : -1, mouse ? Integer.parseInt(words[3]) : -1, 0);
                ImageIO.write(graphics.image, "png", new File(words[1]));
                graphics.strings.forEach(text -> show("[text] " + text));
            }
            case "save" -> server.save();
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                command(line.trim(), player);
            }
        }
    }

    private static Screen screen() {
        Screen screen = Minecraft.m_91087_().screen;
        if (screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        return screen;
    }

    private void showOffers(String label, List<VillagerTrades.ItemListing> listings) {
        for (VillagerTrades.ItemListing listing : listings) {
            show("[trade] " + label + ": " + listing.m_213663_(trader, new RandomSource()));
        }
    }

    // Prints what the player would see or hear, one line, formatting codes stripped.
    public static void show(String line) {
        System.out.println(strip(line));
    }

    public static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    host.act(line);
                } catch (Exception e) {
                    show("[error] " + e);
                }
            }
        }
        host.server.save();
    }
}
