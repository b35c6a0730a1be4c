// Stand-in for Forge's ForgeConfigSpec: values defined by a Builder and kept in a TOML file read with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

/**
 * Values get their spec only in configure, and get throws until load has read the file. Unlike
 * Forge, where a config tracker loads and watches the file, only a direct call to load reads it
 * here, and keys the spec does not define stay in the file instead of being removed.
 */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> groupComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> groupComments) {
        this.values = values;
        this.groupComments = groupComments;
    }

    // Reads the file, writing it with the defaults and comments when it is missing. A value out of its range
    // is set to the nearest bound, one of the wrong type to its default, and the file is written back.
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean changed = !Files.exists(file);
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().build();
        loaded.load();
        groupComments.forEach(loaded::setComment);
        for (ConfigValue<?> value : values) {
            Object raw = loaded.get(value.path);
            Object corrected = value.correct.apply(raw);
            if (!Objects.equals(raw, corrected)) {
                if (raw != null) {
                    LOGGER.warn("Config value {} in {} was {}, corrected to {}", String.join(".", value.path), file, raw, corrected);
                }
                loaded.set(value.path, corrected);
                changed = true;
            }
            loaded.setComment(value.path, value.comment);
        }
        if (changed) {
            loaded.save();
        }
        config = loaded;
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final UnaryOperator<Object> correct;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, String comment, UnaryOperator<Object> correct) {
            this.path = path;
            this.comment = comment;
            this.correct = correct;
        }

        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return spec.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, UnaryOperator<Object> correct) {
            super(path, comment, correct);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, UnaryOperator<Object> correct) {
            super(path, comment, correct);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, UnaryOperator<Object> correct) {
            super(path, comment, correct);
        }
    }

    /**
     * Defines only int and double ranges and booleans and has no build method; configure alone
     * yields the spec, unlike Forge's Builder.
     */
    public static class Builder {
        private final List<String> group = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> groupComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            group.add(name);
            if (comment != null) {
                groupComments.put(List.copyOf(group), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            group.remove(group.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(group);
            path.add(name);
            return path;
        }

        private String comment(Object min, Object max) {
            return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment(min, max),
                    raw -> raw instanceof Integer value ? Math.max(min, Math.min(max, value)) : defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment(min, max),
                    raw -> raw instanceof Number value ? Math.max(min, Math.min(max, value.doubleValue())) : defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, raw -> raw instanceof Boolean ? raw : defaultValue));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), Map.copyOf(groupComments));
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }
    }
}
