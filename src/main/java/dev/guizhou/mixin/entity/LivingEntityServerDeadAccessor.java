/*
 * Declares a getter and setter pair for a server-side dead flag, with no implementation in this
 * interface.
 */
package dev.guizhou.mixin.entity;

public interface LivingEntityServerDeadAccessor {
    void guizhouware$setServerSideDead(boolean dead);

    boolean guizhouware$isServerSideDead();
}
