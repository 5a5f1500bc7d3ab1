// Stand-in host for Minecraft and Forge: boots the mod, runs the console server, game tests and client frames.
package net.minecraftforge.standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
    private static final List<Class<?>> MOD_CLASSES = new ArrayList<>();
    private static String modId;

    /** Loads the mod once a JVM, as the given side does. */
    public static synchronized void boot(Dist side) throws Exception {
        if (modId != null) return;
        BuiltInRegistries.f_257033_.register(new ResourceLocation("create", "wrench"), new Item(new Item.Properties().m_41487_(1)));
        BuiltInRegistries.f_257033_.register(new ResourceLocation("create", "andesite_alloy"), new Item(new Item.Properties()));
        BuiltInRegistries.f_256975_.register(new ResourceLocation("create", "blaze_burner"), new BlazeBurnerBlock());

        URI toml = Host.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar")) try { FileSystems.newFileSystem(toml, Map.of()); } catch (FileSystemAlreadyExistsException e) { }
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml)));
        if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
        Path root = Path.of(toml).getParent().getParent();
        try (var files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                try { MOD_CLASSES.add(Class.forName(name, false, Host.class.getClassLoader())); } catch (LinkageError e) { }
            }
        }
        modId = id.group(1);

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : MOD_CLASSES)
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) c.getDeclaredConstructor().newInstance();
        for (Class<?> c : MOD_CLASSES) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(side))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        DeferredRegister.fill(ForgeRegistries.ITEMS);
        DeferredRegister.fill(ForgeRegistries.ENTITY_TYPES);
        DeferredRegister.fill(Registries.f_279569_);
        modBus.post(new EntityAttributeCreationEvent());
        for (var config : ModLoadingContext.get().configs.entrySet()) {
            Path file = Path.of("config", modId + "-" + config.getKey().name().toLowerCase() + ".toml");
            if (Files.exists(file)) config.getValue().load(file);
        }
        if (side == Dist.CLIENT) {
            EntityRenderDispatcher dispatcher = Minecraft.m_91087_().entityRenderDispatcher;
            modBus.post(new EntityRenderersEvent.RegisterRenderers()).providers
                    .forEach((type, provider) -> dispatcher.renderers.put(type, provider.create(new EntityRendererProvider.Context(dispatcher))));
            modBus.post(new FMLClientSetupEvent());
        }
    }

    /** One server tick: ServerTickEvent START, the level, ServerTickEvent END. */
    public static void tick(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public static ServerPlayer join(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.m_7967_(player);
        return player;
    }

    /**
     * Builds an empty dispatcher, so only commands added by listeners exist, while Minecraft's
     * dispatcher already holds the vanilla commands when the event is posted.
     */
    public static CommandDispatcher<CommandSourceStack> commands() { return MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(new CommandDispatcher<>())).getDispatcher(); }

    /** Every @GameTest method of the mod's @GameTestHolder classes. */
    public static List<Method> gameTests() {
        return MOD_CLASSES.stream().filter(c -> c.isAnnotationPresent(GameTestHolder.class) && c.getAnnotation(GameTestHolder.class).value().equals(modId))
                .flatMap(c -> Arrays.stream(c.getMethods())).filter(m -> m.isAnnotationPresent(GameTest.class)).sorted(Comparator.comparing(Method::getName)).toList();
    }

    /** Runs a game test on a fresh empty level, ticking it until the test succeeds or its timeout passes. */
    public static void runGameTest(Method test) throws Throwable {
        // Each test gets a new empty level with its origin at 0, 64, 0, where Minecraft places the
        // test's structure template in a shared level.
        ServerLevel level = new ServerLevel();
        GameTestHelper helper = new GameTestHelper(level, new BlockPos(0, 64, 0));
        try { test.invoke(null, helper); } catch (InvocationTargetException e) { throw e.getCause(); }
        int timeout = test.getAnnotation(GameTest.class).m_177042_();
        String failure = "no success within " + timeout + " ticks";
        for (int t = 0; t < timeout && !helper.succeeded; t++) {
            tick(level);
            if (helper.successCheck != null) try { helper.successCheck.run(); helper.succeeded = true; } catch (AssertionError e) { failure = e.getMessage(); }
        }
        if (!helper.succeeded) throw new AssertionError(test.getName() + ": " + failure);
    }

    /** One client frame: each entity through its renderer, each level render stage, then the open screen. */
    public static GuiGraphics frame(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        EntityRenderDispatcher dispatcher = minecraft.entityRenderDispatcher;
        minecraft.renderBuffers = new RenderBuffers();
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers.m_110104_();
        dispatcher.nameTags.clear();
        dispatcher.camera = new Camera(minecraft.f_91074_.m_20182_());
        for (Entity entity : minecraft.f_91073_.m_104735_()) dispatcher.render(entity, partialTick, buffers);
        // Every stage is posted after all entities are drawn, so AFTER_SOLID_BLOCKS listeners run
        // later than in Minecraft, where that stage comes before entities.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), dispatcher.camera, partialTick));
        buffers.endBatch();
        GuiGraphics gui = new GuiGraphics();
        if (minecraft.screen != null) minecraft.screen.m_88315_(gui, 0, 0, partialTick);
        return gui;
    }

    /** The dedicated server console: one op player, commands from stdin, 20 ticks a second, ends on stop. */
    public static void main(String[] args) throws Exception {
        boot(Dist.DEDICATED_SERVER);
        ServerLevel level = new ServerLevel();
        ServerPlayer op = join(level, .5, 64, .5);
        CommandDispatcher<CommandSourceStack> commands = commands();
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(input::add));
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done! Commands run as the op player; type stop to end.");
        int shown = 0;
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            for (String line; (line = input.poll()) != null; ) {
                if (line.strip().equals("stop")) { System.out.println("Stopping the server"); return; }
                // Console lines run as the op player at permission level 4, unlike the real
                // dedicated server, whose console runs them as the server itself.
                if (!line.isBlank()) try { commands.execute(line, new CommandSourceStack(op, 4)); } catch (RuntimeException e) { System.out.println(e.getMessage()); }
            }
            tick(level);
            while (shown < op.messages.size()) System.out.println("[to player] " + op.messages.get(shown++).getString());
            Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000));
        }
    }
}
