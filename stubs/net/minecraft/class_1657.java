// Stand-in for Minecraft's Player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1297 {
    public boolean fallFlying;
    private final class_1656 abilities = new class_1656();
    private final Map<class_1320, class_1324> attributes = new HashMap<>();

    public class_1657() {
        for (class_1320 attribute : class_1299.field_6097.defaultAttributes.attributes) {
            attributes.put(attribute, new class_1324(attribute));
        }
    }

    public static class_5132.class_5133 method_26956() { return new class_5132.class_5133(); }
    /**
     * This is a plain field here, while Minecraft reads fall-flying from the entity's synced data
     * flags.
     */
    public boolean method_6128() { return fallFlying; }
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }
    public class_1656 method_31549() { return abilities; }
}
