// Stand-in for Minecraft's resource manager: reads assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class ResourceProvider {
    public BufferedReader m_215597_(ResourceLocation id) throws IOException {
        // Reads only from the class path; Minecraft searches the loaded resource packs, topmost
        // first.
        var in = ResourceProvider.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/" + id.path());
        if (in == null) throw new FileNotFoundException(id.toString());
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
