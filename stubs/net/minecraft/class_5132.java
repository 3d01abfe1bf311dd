// Stand-in for Minecraft's AttributeSupplier and its Builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5132 {
    final List<class_1320> attributes = new ArrayList<>();

    public static class class_5133 {
        private final class_5132 supplier = new class_5132();

        public class_5133 method_26867(class_1320 attribute) {
            // Duplicates are kept here, while Minecraft's builder keys attributes in a map.
            supplier.attributes.add(attribute);
            return this;
        }

        public class_5132 method_26866() { return supplier; }
    }
}
