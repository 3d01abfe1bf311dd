// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    public boolean onGround, passenger, swimming, inWater, inLava;
    private class_243 deltaMovement = new class_243(0.0, 0.0, 0.0);

    public boolean method_24828() { return onGround; }
    public boolean method_5765() { return passenger; }
    public boolean method_5681() { return swimming; }
    public boolean method_5799() { return inWater; }
    public boolean method_5771() { return inLava; }
    public class_243 method_18798() { return deltaMovement; }
    public void method_18799(class_243 deltaMovement) { this.deltaMovement = deltaMovement; }

    // moveRelative, without rotation
    public void method_5724(float speed, class_243 input) {
        class_243 current = method_18798();
        // Minecraft first normalizes an input longer than 1, but this stub does not, so (2, 0, 0)
        // at speed 1 adds 2, not 1.
        method_18799(new class_243(current.field_1352 + input.field_1352 * speed,
                current.field_1351 + input.field_1351 * speed, current.field_1350 + input.field_1350 * speed));
    }
}
