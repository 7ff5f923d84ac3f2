// Stand-in for Mixin's @Mixin: names the class a mixin is woven into (kept in the class file, as in Mixin).
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
