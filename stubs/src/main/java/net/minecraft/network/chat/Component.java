// Stand-in for Minecraft's Component: a translatable text, in English from the loaded mods' lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public final class Component {
    private static Map<String, String> english;
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) { this.key = key; this.args = args; }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Uses Java's String.format, so any specifier works here; Minecraft's translatable text
        // supports only %s and %n$s.
        return String.format(Locale.ROOT, lang().getOrDefault(key, key), shown);
    }

    private static synchronized Map<String, String> lang() {
        if (english == null) {
            english = new HashMap<>();
            for (String mod : ModList.get().mods()) {
                var in = Component.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    english.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return english;
    }
}
