// Stand-in for Forge's ForgeConfigSpec: integer settings in a range, read from "name = value" lines.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<IntValue> values;
    private ForgeConfigSpec(List<IntValue> values) { this.values = List.copyOf(values); }
    public void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.split("=", 2);
            if (parts.length < 2 || line.strip().startsWith("#")) continue;
            for (IntValue v : values)
                if (v.name.equals(parts[0].strip())) try {
                    int value = Integer.parseInt(parts[1].strip());
                    // Out-of-range or unparsable values are skipped here, keeping the current
                    // value, where Forge corrects them to the default.
                    if (value >= v.min && value <= v.max) v.value = value;
                } catch (NumberFormatException e) { }
        }
    }

    public static class IntValue {
        private final String name;
        private final int min, max;
        private int value;
        private IntValue(String name, int value, int min, int max) { this.name = name; this.value = value; this.min = min; this.max = max; }
        public Integer get() { return value; }
    }
    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();
        public Builder comment(String comment) { return this; }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { IntValue v = new IntValue(name, defaultValue, min, max); values.add(v); return v; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
}
