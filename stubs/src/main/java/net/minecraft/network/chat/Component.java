// Stand-in for Minecraft's Component: literal or translated text, resolved through every assets/*/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static Map<String, String> lang;
    private final String text;
    private final boolean literal;
    private final Object[] args;
    private Component(String text, boolean literal, Object[] args) { this.text = text; this.literal = literal; this.args = args; }
    public static Component m_237113_(String text) { return new Component(text, true, new Object[0]); }
    public static Component m_237115_(String key) { return new Component(key, false, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, false, args); }

    public String getString() {
        if (literal) return text;
        String format = lang().getOrDefault(text, text);
        return args.length == 0 ? format : String.format(format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    /**
     * Reads every en_us.json once and keeps it for the process, while Minecraft uses the selected
     * language and reloads it with resources.
     */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>(Map.of("gui.done", "Done"));
        try {
            for (var url : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { }
                try (var namespaces = Files.list(Path.of(uri))) {
                    for (Path file : namespaces.map(n -> n.resolve("lang/en_us.json")).filter(Files::exists).toList())
                        try (var reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                        }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read the language files", e); }
        return lang;
    }
}
