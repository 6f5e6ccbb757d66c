// Stand-in for FML's mod loading: starts each mod that a neoforge.mods.toml on the class path declares.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static List<ModContainer> load(Dist dist, Path gameDir) throws Exception {
        List<ModContainer> mods = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (UnmodifiableConfig mod : new TomlParser().parse(modsToml).<List<UnmodifiableConfig>>get("mods")) {
                ModContainer container = new ModContainer(mod.get("modId"));
                start(container, classes, dist, gameDir);
                mods.add(container);
            }
        }
        return mods;
    }

    private static void start(ModContainer container, List<Class<?>> classes, Dist dist, Path gameDir) throws Exception {
        IEventBus modBus = container.getEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(container.getModId()) && Arrays.asList(mod.dist()).contains(dist)) {
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(parameter -> parameter == IEventBus.class ? modBus : parameter == Dist.class ? dist : container)
                        .toArray());
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(container.getModId())
                    && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Only these three registries get a RegisterEvent here, while NeoForge fires one for every
        // registry, so entries for any other registry are never created.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        for (ModConfig config : container.getConfigs()) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            // A missing file leaves the spec at its defaults and nothing is written, whereas
            // NeoForge creates the file with default values.
            if (Files.exists(file)) {
                config.getSpec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
            }
            modBus.post(new ModConfigEvent.Loading(config));
        }
        setup(modBus, FMLCommonSetupEvent::new);
        if (dist == Dist.CLIENT) {
            setup(modBus, FMLClientSetupEvent::new);
        }
    }

    private static void setup(IEventBus modBus, Function<Executor, ParallelDispatchEvent> event) {
        List<Runnable> work = new ArrayList<>();
        modBus.post(event.apply(work::add));
        work.forEach(Runnable::run);
    }
}
