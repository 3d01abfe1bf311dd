// Stand-in for Minecraft's BuiltInRegistries; field_41190 is ATTRIBUTE.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_2960, class_1320> ATTRIBUTES = new HashMap<>();
    public static final class_2378<class_1320> field_41190 = () -> ATTRIBUTES;
}
