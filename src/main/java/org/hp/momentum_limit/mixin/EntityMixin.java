/*
 * Changes the vector that moveRelative passes to setDeltaMovement so that, for a class_1657 in the
 * state tested below, horizontal speed cannot grow past a limit. The limit comes from the
 * MAX_MOMENTUM attribute when it is positive, and otherwise from Config when enabled. Speed the
 * entity already has is never cut. Only the newly added horizontal input is shortened along its
 * own direction. The vertical component always passes through unchanged.
 */
package org.hp.momentum_limit.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.hp.momentum_limit.Config;
import org.hp.momentum_limit.Momentum_limit;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1297.class)
public abstract class EntityMixin {
    @ModifyArg(
            method = "moveRelative",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;setDeltaMovement(Lnet/minecraft/world/phys/Vec3;)V"
            ),
            index = 0
    )
    private class_243 momentumLimit$limitMovementInput(class_243 proposedMovement) {
        class_1297 entity = (class_1297) (Object) this;
        // Capping applies only when the entity is a class_1657, method_24828 returns true, each of
        // the other five calls returns false and field_7479 is false.
        if (!(entity instanceof class_1657 player)
                || !player.method_24828()
                || player.method_5765()
                || player.method_6128()
                || player.method_5681()
                || player.method_5799()
                || player.method_5771()
                || player.method_31549().field_7479) {
            return proposedMovement;
        }

        double limit = Config.maxMomentum;
        class_1324 maxMomentum = player.method_5996(Momentum_limit.MAX_MOMENTUM);
        // A positive attribute value takes priority and applies even when Config.enabled is false;
        // the attribute default of 0 falls back to the config value.
        if (maxMomentum != null && maxMomentum.method_6194() > 0.0) {
            limit = maxMomentum.method_6194();
        } else if (!Config.enabled) {
            return proposedMovement;
        }
        // A config maxMomentum of 0 therefore turns capping off.
        if (limit <= 0.0 || !Double.isFinite(limit)) {
            return proposedMovement;
        }

        class_243 currentMovement = player.method_18798();
        double currentHorizontalSqr = currentMovement.field_1352 * currentMovement.field_1352
                + currentMovement.field_1350 * currentMovement.field_1350;
        double currentHorizontal = Math.sqrt(currentHorizontalSqr);
        // For example, with limit 1.0 and current speed 1.5 the target is 1.5, so existing speed
        // is kept and only further growth is blocked.
        double targetHorizontal = Math.max(limit, currentHorizontal);
        double proposedHorizontalSqr = proposedMovement.field_1352 * proposedMovement.field_1352
                + proposedMovement.field_1350 * proposedMovement.field_1350;
        if (proposedHorizontalSqr <= targetHorizontal * targetHorizontal) {
            return proposedMovement;
        }

        // The input is what moveRelative added on top of the current movement in field_1352 and
        // field_1350.
        double inputX = proposedMovement.field_1352 - currentMovement.field_1352;
        double inputZ = proposedMovement.field_1350 - currentMovement.field_1350;
        double inputSqr = inputX * inputX + inputZ * inputZ;
        // Guards the later division by inputSqr when the added input is almost zero.
        if (inputSqr <= 1.0E-12) {
            return proposedMovement;
        }

        // Solve |current + input * scale| = targetHorizontal for scale (quadratic in scale)
        double dot = currentMovement.field_1352 * inputX + currentMovement.field_1350 * inputZ;
        // This uses a = inputSqr, b = 2·dot and c = current² − target². Here c ≤ 0 because current
        // ≤ target, so the larger root is not negative. For example, current (0.8, 0), proposed
        // (1.4, 0) and limit 1 give input 0.6, discriminant 1.44 and scale 1/3, so x becomes 1.0.
        double discriminant = 4.0 * dot * dot
                - 4.0 * inputSqr * (currentHorizontalSqr - targetHorizontal * targetHorizontal);
        double scale = (-2.0 * dot + Math.sqrt(Math.max(0.0, discriminant))) / (2.0 * inputSqr);
        // Clamping keeps the input shrunk but never reversed or enlarged.
        scale = Math.max(0.0, Math.min(1.0, scale));
        return new class_243(
                currentMovement.field_1352 + inputX * scale,
                proposedMovement.field_1351,
                currentMovement.field_1350 + inputZ * scale
        );
    }
}
