/*
 * Mod entry point that creates the max_momentum attribute and, at startup, loads Config and gives
 * class_1299.field_6097 a default attribute set: the class_1657.method_26956 builder plus
 * MAX_MOMENTUM.
 */
package org.hp.momentum_limit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Momentum_limit implements ModInitializer {
    public static final String MODID = "momentum_limit";

    /**
     * Registered while the class initializes, before onInitialize runs. Its default of 0.0 is read
     * by EntityMixin as "no per-entity limit" and makes it fall back to Config.maxMomentum. Its
     * range of 0 to 1024 matches the config check.
     */
    public static final class_1320 MAX_MOMENTUM = class_2378.method_10230(
            class_7923.field_41190,
            new class_2960(MODID, "max_momentum"),
            new class_1329(
                    "attribute.name.momentum_limit.max_momentum",
                    0.0,
                    0.0,
                    1024.0
            ).method_26829(true)
    );

    @Override
    public void onInitialize() {
        // Loaded here so the static fields hold file values before any movement code reads them.
        Config.load();
        FabricDefaultAttributeRegistry.register(
                class_1299.field_6097,
                class_1657.method_26956()
                        .method_26867(MAX_MOMENTUM)
                        .method_26866()
        );
    }
}
