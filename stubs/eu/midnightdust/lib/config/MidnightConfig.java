// Stand-in for MidnightLib's config, kept in config/<modid>.json.
package eu.midnightdust.lib.config;

import com.google.gson.*;
import java.lang.annotation.*;
import java.lang.reflect.Field;
import java.nio.file.*;

public abstract class MidnightConfig {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Entry {
        /**
         * None of these attributes is read here; MidnightLib's config screen uses them to lay out
         * and check entries.
         */
        String category() default "";
        int width() default 0;
        double min() default 0;
        double max() default Double.MAX_VALUE;
        boolean isColor() default false;
        boolean isSlider() default false;
    }

    public static void init(String modid, Class<?> config) {
        Path path = Path.of("config", modid + ".json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            JsonObject json = Files.exists(path) ? JsonParser.parseString(Files.readString(path)).getAsJsonObject() : new JsonObject();
            for (Field field : config.getFields()) {
                if (!field.isAnnotationPresent(Entry.class)) continue;
                if (json.has(field.getName())) field.set(null, gson.fromJson(json.get(field.getName()), field.getType()));
                json.add(field.getName(), gson.toJsonTree(field.get(null)));
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(json));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
