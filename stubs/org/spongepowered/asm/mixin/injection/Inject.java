// Stand-in for Mixin's @Inject: the target methods a handler is called from, and where.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();
}
