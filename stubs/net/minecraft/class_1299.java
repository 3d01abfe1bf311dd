// Stand-in for Minecraft's EntityType; field_6097 is PLAYER.
package net.minecraft;

public class class_1299 {
    public static final class_1299 field_6097 = new class_1299();
    public class_5132 defaultAttributes = new class_5132();
}
