// Stand-in for Minecraft, written for this mod's join handlers: each player kept in the world's playerdata folder,
// <uuid>.dat, saved as the server stops and read back before the player joins the reopened world: the inventory with
// each stack's components, the experience, the health, the position and the persistent attachments. The game writes
// NBT through codecs, which the stand-in only names; it writes the values themselves with Java's serialization,
// registry entries by their ids and records by their fields. A value it cannot write is left out, with a line saying so.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.lang.reflect.RecordComponent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class PlayerDataStorage {
    private final Path folder;

    public PlayerDataStorage(Path folder) {
        this.folder = folder;
    }

    public void save(ServerPlayer player) {
        List<ItemStack> items = new ArrayList<>();
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            items.add(player.getInventory().getItem(slot));
        }
        Map<String, Object> attachments = new LinkedHashMap<>();
        player.attachments().forEach((type, value) -> {
            if (type.isPersistent() && writable(type.identifier().toString(), value)) {
                attachments.put(type.identifier().toString(), value);
            }
        });
        // The stub writes straight into <uuid>.dat, whereas Minecraft writes a temporary file
        // first and swaps it in, keeping the previous save as <uuid>.dat_old.
        try (Writer out = new Writer(Files.newOutputStream(Files.createDirectories(folder).resolve(player.getUUID() + ".dat")))) {
            out.writeObject(items);
            out.writeObject(attachments);
            // Besides the inventory and attachments, only these values are kept; Minecraft's
            // player save also holds the rotation, dimension, food, effects and much more, which a
            // player loaded here gets as newly made.
            out.writeInt(player.experienceLevel);
            out.writeInt(player.totalExperience);
            out.writeFloat(player.experienceProgress);
            out.writeFloat(player.getHealth());
            out.writeDouble(player.getX());
            out.writeDouble(player.getY());
            out.writeDouble(player.getZ());
        } catch (IOException e) {
            // A failed save throws here; Minecraft logs a warning and goes on.
            throw new UncheckedIOException("Cannot save the player " + player.getUUID(), e);
        }
    }

    /** The player as the folder kept them; a player it has not seen stays as made. */
    @SuppressWarnings("unchecked")
    public void load(ServerPlayer player) {
        Path file = folder.resolve(player.getUUID() + ".dat");
        // A missing file leaves the player as made; Minecraft then also tries <uuid>.dat_old.
        if (!Files.exists(file)) {
            return;
        }
        try (Reader in = new Reader(Files.newInputStream(file))) {
            Inventory inventory = player.getInventory();
            List<ItemStack> items = (List<ItemStack>) in.readObject();
            for (int slot = 0; slot < items.size(); slot++) {
                inventory.setItem(slot, items.get(slot));
            }
            ((Map<String, Object>) in.readObject()).forEach((id, value) ->
                    player.setAttached((AttachmentType<Object>) AttachmentRegistry.get(Identifier.parse(id)), value));
            player.experienceLevel = in.readInt();
            player.totalExperience = in.readInt();
            player.experienceProgress = in.readFloat();
            player.setHealth(in.readFloat());
            player.setPos(in.readDouble(), in.readDouble(), in.readDouble());
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable file throws here; Minecraft logs a warning and leaves the player as
            // made.
            throw new IllegalStateException("Cannot read the player " + player.getUUID(), e);
        }
    }

    /** Whether the value can be written; if not, a line says what is left out. */
    private static boolean writable(String name, Object value) {
        try (Writer out = new Writer(OutputStream.nullOutputStream())) {
            out.writeObject(value);
            return true;
        } catch (IOException e) {
            System.out.println("Cannot save " + name + ": " + e);
            return false;
        }
    }

    /** A stack: its item, count and the components it carries other than the item's own (an absent value removes one). */
    private record SavedStack(String item, int count, Map<String, Optional<?>> components) implements Serializable {
    }

    private record SavedHolder(String registry, String id) implements Serializable {
    }

    private record SavedRegistry(String id) implements Serializable {
    }

    private record SavedRecord(String type, Object[] fields) implements Serializable {
    }

    private record SavedOptional(Object value) implements Serializable {
    }

    private static final class Writer extends ObjectOutputStream {
        Writer(OutputStream out) throws IOException {
            super(out);
            enableReplaceObject(true);
        }

        @Override
        protected Object replaceObject(Object object) throws IOException {
            return switch (object) {
                case ItemStack stack when stack.isEmpty() -> new SavedStack(null, 0, Map.of());
                case ItemStack stack -> saved(stack);
                case Holder.Reference<?> holder -> new SavedHolder(holder.key().registry().toString(), holder.key().identifier().toString());
                case Registry<?> registry -> new SavedRegistry(registry.key().identifier().toString());
                case Optional<?> optional -> new SavedOptional(optional.orElse(null));
                case Record record when !(record instanceof Serializable) -> {
                    RecordComponent[] components = record.getClass().getRecordComponents();
                    Object[] fields = new Object[components.length];
                    try {
                        for (int i = 0; i < components.length; i++) {
                            components[i].getAccessor().setAccessible(true);
                            fields[i] = components[i].getAccessor().invoke(record);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IOException(e);
                    }
                    yield new SavedRecord(record.getClass().getName(), fields);
                }
                default -> object;
            };
        }

        private static SavedStack saved(ItemStack stack) {
            Map<String, Optional<?>> patch = new LinkedHashMap<>();
            DataComponentMap components = stack.getComponents();
            DataComponentMap defaults = stack.getItem().components();
            for (DataComponentType<?> type : components.keySet()) {
                String id = String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
                if (!Objects.equals(components.get(type), defaults.get(type)) && writable(id + " of " + stack, components.get(type))) {
                    patch.put(id, Optional.of(components.get(type)));
                }
            }
            for (DataComponentType<?> type : defaults.keySet()) {
                if (!components.has(type)) {
                    patch.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), Optional.empty());
                }
            }
            return new SavedStack(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), stack.getCount(), patch);
        }
    }

    private static final class Reader extends ObjectInputStream {
        Reader(InputStream in) throws IOException {
            super(in);
            enableResolveObject(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Object resolveObject(Object object) throws IOException {
            return switch (object) {
                case SavedStack saved when saved.item() == null -> ItemStack.EMPTY;
                case SavedStack saved -> {
                    ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(saved.item())), saved.count());
                    saved.components().forEach((id, value) -> {
                        DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id));
                        stack.set(type, value.orElse(null));
                    });
                    yield stack;
                }
                case SavedHolder holder -> Registry.byKey(ResourceKey.createRegistryKey(Identifier.parse(holder.registry())))
                        .get(Identifier.parse(holder.id())).orElseThrow();
                case SavedRegistry registry -> Registry.byKey(ResourceKey.createRegistryKey(Identifier.parse(registry.id())));
                case SavedOptional optional -> Optional.ofNullable(optional.value());
                case SavedRecord record -> {
                    try {
                        Class<?> type = Class.forName(record.type(), true, PlayerDataStorage.class.getClassLoader());
                        var constructor = type.getDeclaredConstructor(java.util.Arrays.stream(type.getRecordComponents())
                                .map(RecordComponent::getType).toArray(Class<?>[]::new));
                        constructor.setAccessible(true);
                        yield constructor.newInstance(record.fields());
                    } catch (ReflectiveOperationException e) {
                        throw new IOException("Cannot read a " + record.type(), e);
                    }
                }
                default -> object;
            };
        }
    }
}
