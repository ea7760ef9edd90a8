// Stand-in for Minecraft's net.minecraft.gizmos.Gizmos (host program, not served): only the members this mod calls.
package net.minecraft.gizmos;

public class Gizmos {
    public static class TemporaryCollection implements AutoCloseable {
        @Override
        public void close() {
        }
    }
}
