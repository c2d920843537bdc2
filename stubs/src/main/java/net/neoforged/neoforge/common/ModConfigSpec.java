// Stand-in for NeoForge's ModConfigSpec: config options with defaults and ranges, read from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The options by dotted path, such as "buildup.buildupPerDamage". */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    /** Reads the file's values when it exists (clamped to their ranges); either way the spec counts as loaded. */
    public void load(Path file) {
        // A missing file is not created here; NeoForge writes one filled with the defaults.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                Config config = new TomlParser().parse(reader);
                values.forEach((path, value) -> {
                    Object raw = config.get(path);
                    if (raw != null) value.load(raw);
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        loaded = true;
    }

    public static final class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();

        public Builder comment(String... comment) {
            // Ignores the comment; NeoForge's builder attaches it to the next option and writes it
            // into the file.
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            values.put(String.join(".", full), value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public abstract static class ConfigValue<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Returns the value even before the spec is loaded, where NeoForge throws an
         * IllegalStateException.
         */
        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = correct(value);
        }

        /** A value read from the file; one of the wrong kind is left out. */
        abstract void load(Object raw);

        T correct(T value) {
            return value;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        @Override
        void load(Object raw) {
            if (raw instanceof Boolean b) set(b);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        void load(Object raw) {
            if (raw instanceof Number n) set(n.doubleValue());
        }

        @Override
        Double correct(Double value) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
