// Stand-in for Minecraft's AttributeInstance, without modifiers.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(class_1320 attribute) {
        baseValue = attribute.defaultValue;
    }

    public double method_6194() { return baseValue; }
    /**
     * Only stores the value, while Minecraft's setter also marks the instance dirty so that its
     * cached value is recomputed.
     */
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
}
