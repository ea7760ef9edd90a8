// Stand-in for Minecraft's net.minecraft.network.chat.MessageSignature (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

public record MessageSignature(byte[] bytes) {
}
