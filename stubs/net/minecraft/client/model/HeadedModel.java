// Stand-in for Minecraft's net.minecraft.client.model.HeadedModel (host program, not served): only the members this mod calls.
package net.minecraft.client.model;

public interface HeadedModel {
}
