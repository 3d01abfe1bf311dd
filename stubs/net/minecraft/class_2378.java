// Stand-in for Minecraft's Registry: entries by id.
package net.minecraft;

import java.util.Map;

public interface class_2378<T> {
    Map<class_2960, T> entries();

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A duplicate id silently overwrites here, while Minecraft's registry throws.
        registry.entries().put(id, value);
        return value;
    }

    default T method_10223(class_2960 id) {
        return entries().get(id);
    }
}
