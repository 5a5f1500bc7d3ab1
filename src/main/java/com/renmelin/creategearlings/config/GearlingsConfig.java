/*
 * Defines three bounded integer settings on one shared Forge config builder, then builds the spec
 * from them.
 */
package com.renmelin.creategearlings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class GearlingsConfig {
    /**
     * Static fields initialize in declaration order, so every define call runs on this builder
     * before SPEC calls build.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue CARRIER_MAX_DISTANCE = BUILDER
            .comment("Maximum distance in blocks between a carrier's source and destination.")
            .defineInRange("carrierMaxDistance", 64, 8, 256);

    public static final ForgeConfigSpec.IntValue STOKER_MAX_TARGETS = BUILDER
            .comment("Maximum number of machines assigned to one stoker.")
            .defineInRange("stokerMaxTargets", 16, 1, 64);

    /**
     * With the default of 5, an odd width leaves two blocks on each side of the center.
     */
    public static final ForgeConfigSpec.IntValue COLLECTOR_AREA_SIZE = BUILDER
            .comment("Horizontal width of the square collector work area. Odd values keep it centered.")
            .defineInRange("collectorAreaSize", 5, 3, 33);

    /**
     * Must stay the last field, or settings declared after it are left out of the spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private GearlingsConfig() {
    }
}
