// Stand-in for Mixin's @At: the point of injection, such as "TAIL".
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
