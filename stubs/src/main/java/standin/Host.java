// Stand-in for the game's launcher (NeoForge's loader and the server start): loads the mods as NeoForge does,
// then runs each line of standard input as a command from the one player and prints what the player is sent.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public final class Host {
    /** The @Mod classes, common first; the client one too, as in single-player. */
    private static final List<String> MOD_CLASSES = List.of("com.telbetra.TelbeTra", "com.telbetra.client.TelbeTraClient");

    public static ModContainer container;
    public static Commands commands;
    public static ServerLevel level;
    public static ServerPlayer player;

    private Host() {}

    /** Loads once per JVM: mods, registration, data, commands, then the level and its player. */
    public static synchronized void load() throws Exception {
        if (level != null) return;
        IEventBus modBus = BusBuilder.builder().build();
        // Vanilla and Iron's Spells content registers as its classes load.
        Object[] builtIn = {MobEffects.CONFUSION, Items.IRON_SWORD, EntityType.ZOMBIE, AttributeRegistry.SPELL_POWER,
                MobEffectRegistry.REND, EntityRegistry.ROOT, SchoolRegistry.REGISTRY};
        for (String name : MOD_CLASSES) {
            Class<?> modClass = Class.forName(name);
            if (container == null) container = new ModContainer(modClass.getAnnotation(Mod.class).value());
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        modBus.addListener(AttributeRegistry::addToAllEntities);
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeModificationEvent());
        List<DataMapType<?, ?>> dataMaps = modBus.post(new RegisterDataMapTypesEvent()).getTypes();
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().gui));
        loadData(dataMaps);

        commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        level = new ServerLevel();
        player = new ServerPlayer(level, 2);
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;
    }

    /** Damage types, tags and data maps from every data folder on the classpath, then the en_us translations. */
    private static void loadData(List<DataMapType<?, ?>> dataMaps) throws Exception {
        for (Path root : roots("data")) {
            // Files are visited in sorted path order within each classpath root, so data-map
            // values from a later file replace earlier ones for the same entry.
            for (Path file : jsonFiles(root)) {
                List<String> parts = new ArrayList<>();
                root.relativize(file).forEach(part -> parts.add(part.toString()));
                String namespace = parts.get(0);
                String name = parts.get(parts.size() - 1).replace(".json", "");
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
                List<String> folder = parts.subList(2, parts.size() - 1);
                JsonObject json = read(file);
                switch (parts.get(1)) {
                    case "damage_type" -> Registry.of(Registries.DAMAGE_TYPE).register(id,
                            new DamageType(json.get("message_id").getAsString()));
                    case "tags" -> {
                        List<String> entries = new ArrayList<>();
                        json.getAsJsonArray("values").forEach(entry -> entries.add(entry.getAsString()));
                        // A tag file's "replace" flag is ignored, and each value must be a plain
                        // string, not the object form with "required" that the game also accepts.
                        Registry.of(ResourceKey.createRegistryKey(registry(folder))).addToTag(id, entries);
                    }
                    case "data_maps" -> dataMaps.stream()
                            .filter(type -> type.id().equals(id) && type.registryKey().location().equals(registry(folder)))
                            .forEach(type -> type.load(json));
                    // Every other data folder, such as recipes or loot tables, is skipped, where
                    // the game would load it.
                    default -> { }
                }
            }
        }
        for (Path root : roots("assets")) {
            for (Path file : jsonFiles(root)) {
                if (file.getFileName().toString().equals("en_us.json") && file.getParent().getFileName().toString().equals("lang")) {
                    Map<String, String> entries = new HashMap<>();
                    read(file).entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                    Language.getInstance().putAll(entries);
                }
            }
        }
    }

    /** A registry's folder is its path for vanilla registries, <namespace>/<path> for the others. */
    private static ResourceLocation registry(List<String> folder) {
        return folder.size() == 1 ? ResourceLocation.withDefaultNamespace(folder.get(0))
                : ResourceLocation.fromNamespaceAndPath(folder.get(0), String.join("/", folder.subList(1, folder.size())));
    }

    private static List<Path> roots(String folder) throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Host.class.getClassLoader().getResources(folder))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // Opened for an earlier folder of the same jar.
                }
            }
            roots.add(Path.of(uri));
        }
        return roots;
    }

    private static List<Path> jsonFiles(Path root) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".json")).sorted().toList();
        }
    }

    private static JsonObject read(Path file) throws Exception {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            commands.performPrefixedCommand(player.createCommandSourceStack(), line);
            // The level ticks once per input line rather than twenty times a second, so timed
            // effects advance only as commands arrive.
            level.tick();
        }
        // Posted once standard input ends, which is when this process's server stops.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
