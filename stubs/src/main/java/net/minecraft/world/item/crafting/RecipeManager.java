// Stand-in for Minecraft's RecipeManager: knows each data/<namespace>/recipes/<name>.json on the class path.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    /**
     * Rereads the raw JSON on every call; Minecraft returns recipes that were parsed once when
     * they loaded.
     */
    public Optional<JsonObject> m_44043_(ResourceLocation id) {
        var in = RecipeManager.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/recipes/" + id.path() + ".json");
        if (in == null) return Optional.empty();
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { return Optional.of(JsonParser.parseReader(reader).getAsJsonObject()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
