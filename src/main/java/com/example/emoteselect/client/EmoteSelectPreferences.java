package com.example.emoteselect.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

// Read once from the game directory, not on every frame.
public final class EmoteSelectPreferences {
    /**
     * Replaced on each load, so a reload forgets old keys; a missing file leaves none set.
     */
    private static Properties properties;

    public static void load(Path file) {
        properties = new Properties();
        try (var reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            // No file: every setting keeps its default.
        }
    }

    private static String get(String key) {
        // Settings are read lazily from config/emoteselect.properties if load was never called.
        if (properties == null) {
            load(Path.of("config", "emoteselect.properties"));
        }
        // A missing key reads as empty: false for flags, white for the colour.
        return properties.getProperty(key, "");
    }

    public static boolean isUiWidgetEnabled(String id) {
        return Boolean.parseBoolean(get("widget." + id));
    }

    public static boolean xpBarRainbow() {
        return Boolean.parseBoolean(get("xpBar.rainbow"));
    }

    public static int xpBarColor() {
        // #55FF55 gives 0xFF55FF55, while #8055FF55 keeps 0x80 and gives 0x8055FF55.
        String hex = get("xpBar.color");
        // #RRGGBB is opaque, #AARRGGBB has its own alpha; anything else is white, the sprite's own colours.
        return !hex.matches("#\\p{XDigit}{6}(\\p{XDigit}{2})?") ? 0xFFFFFFFF
                : (hex.length() == 7 ? 0xFF000000 : 0) | Integer.parseUnsignedInt(hex.substring(1), 16);
    }
}
