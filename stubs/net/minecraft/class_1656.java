// Stand-in for Minecraft's Abilities; field_7479 is flying.
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
}
