// Stand-in for Minecraft's net.minecraft.util.random.WeightedList (host program, not served): only the members this mod calls.
package net.minecraft.util.random;

public class WeightedList<E> {
}
