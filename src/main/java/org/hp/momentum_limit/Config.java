/*
 * Reads two settings from a config file in the Fabric config directory into public static fields
 * that the movement code reads on each call. If the file is missing, the default text is written
 * and the built-in values are kept. Otherwise each line has everything from '#' onward removed and
 * is split at its first '='. Only the keys enabled and maxMomentum are acted on. Any read or parse
 * failure puts both fields back to their defaults and logs the error.
 */
package org.hp.momentum_limit;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

public final class Config {
    private static final String CONFIG_FILE_NAME = "momentum_limit-common.toml";
    /**
     * Written on first run; its values match the field initializers, so a fresh file and a missing
     * file give the same settings.
     */
    private static final String DEFAULT_CONFIG = """
            # 是否启用配置文件中的动量上限
            enabled = true
            # 配置文件中的水平动量上限，单位为 blocks/tick
            maxMomentum = 1.0
            """;
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Public and mutable; load() writes both fields, and EntityMixin reads them on every capped
     * movement step.
     */
    public static boolean enabled = true;
    public static double maxMomentum = 1.0;

    private Config() {
    }

    static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE_NAME);
        // Reset first so that a repeated load does not keep an earlier value when the file now
        // lacks that key.
        enabled = true;
        maxMomentum = 1.0;

        try {
            Files.createDirectories(configPath.getParent());
            if (Files.notExists(configPath)) {
                Files.writeString(configPath, DEFAULT_CONFIG, StandardCharsets.UTF_8);
                // Nothing to parse; the fields already hold the defaults set above.
                return;
            }

            for (String line : Files.readAllLines(configPath, StandardCharsets.UTF_8)) {
                int commentIndex = line.indexOf('#');
                // Everything after the first '#' is cut, so "maxMomentum = 2.5 # fast" becomes
                // "maxMomentum = 2.5", and a '#' inside a value is also cut.
                String entry = (commentIndex >= 0 ? line.substring(0, commentIndex) : line).trim();
                int separatorIndex = entry.indexOf('=');
                // Skips lines with no '=' (-1) and lines starting with '=' (0), since they have no
                // key; unknown keys further down are ignored, and for a repeated key the last line
                // wins.
                if (separatorIndex <= 0) {
                    continue;
                }

                String key = entry.substring(0, separatorIndex).trim();
                String value = entry.substring(separatorIndex + 1).trim();
                if ("enabled".equals(key)) {
                    if ("true".equalsIgnoreCase(value)) {
                        enabled = true;
                    } else if ("false".equalsIgnoreCase(value)) {
                        enabled = false;
                    } else {
                        throw new IllegalArgumentException("Invalid enabled value: " + value);
                    }
                } else if ("maxMomentum".equals(key)) {
                    double parsedValue = Double.parseDouble(value);
                    // Accepts 0 to 1024 inclusive, the same bounds as the MAX_MOMENTUM attribute;
                    // NaN, infinity or, for example, 2000 throws and lands in the catch.
                    if (!Double.isFinite(parsedValue) || parsedValue < 0.0 || parsedValue > 1024.0) {
                        throw new IllegalArgumentException("maxMomentum is outside the range 0..1024: " + value);
                    }
                    maxMomentum = parsedValue;
                }
            }
        } catch (IOException | RuntimeException exception) {
            // Restores both defaults even if some keys were already applied, so a bad later line
            // never leaves a half-applied file.
            enabled = true;
            maxMomentum = 1.0;
            LOGGER.error("Failed to load momentum_limit-common.toml; using defaults", exception);
        }
    }
}
