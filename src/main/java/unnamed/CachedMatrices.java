/*
 * Static slots for a projection and a view matrix, null until assigned.
 */
package unnamed;

import org.joml.Matrix4f;

public final class CachedMatrices {
    public static Matrix4f projectionMatrix;
    public static Matrix4f viewMatrix;
}
