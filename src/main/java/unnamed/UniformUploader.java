/*
 * Encodes lists of UniformValue into std140 bytes and writes them into the uniform buffers of an
 * already loaded PostChain. applyUniforms reaches the chain's passes, and each pass's named
 * buffers, through accessor interfaces. Each block is sized with computeBufferSize, encoded into a
 * stack allocation, and written through one command encoder.
 */
package unnamed;

import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.buffers.Std140SizeCalculator;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.commands.CommandEncoder;

import dev.guizhou.mixin.render.PostChainAccessor;
import dev.guizhou.mixin.render.PostPassAccessor;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.UniformValue;

import org.lwjgl.system.MemoryStack;

/**
 * 把 UniformValue 列表编码为 std140 缓冲并上传。
 *
 * 缓冲至少 16 字节；全程走 MemoryStack，每次写入都是一次新的栈分配。
 */
public final class UniformUploader {
    /**
     * 把给定 uniform 映射写入后处理链中每个 pass 对应的 GPU 缓冲。
     */
    public void applyUniforms(final PostChain chain, final Map<String, List<UniformValue>> uniforms) {
        // A null chain or a null or empty map makes the call a no-op.
        if (uniforms == null || uniforms.isEmpty() || chain == null) {
            return;
        }
        @SuppressWarnings("unchecked") final List<PostPass> passes = ((PostChainAccessor) chain).guizhouware$getPasses();
        final CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        for (final PostPass pass : passes) {
            final Map<String, GpuBuffer> bufs = ((PostPassAccessor) pass).guizhouware$getUniformBuffers();
            for (final Map.Entry<String, List<UniformValue>> e : uniforms.entrySet()) {
                // Block names a pass does not declare are skipped, so one map can serve passes
                // that have different blocks.
                final GpuBuffer buf = bufs.get(e.getKey());
                if (buf == null) {
                    continue;
                }
                final int size = computeBufferSize(e.getValue());
                // Each entry gets its own stack frame, which is popped when this block ends.
                try (final MemoryStack stack = MemoryStack.stackPush()) {
                    final ByteBuffer bb = stack.malloc(size);
                    final Std140Builder builder = Std140Builder.intoBuffer(bb);
                    for (final UniformValue uv : e.getValue()) {
                        uv.writeTo(builder);
                    }
                    // Flip makes the encoded bytes readable from the start of the buffer for the
                    // write below.
                    bb.flip();
                    // The write is clipped to the smaller of the encoded size and the GPU buffer's
                    // size, so a longer list cannot run past the buffer.
                    encoder.writeToBuffer(buf.slice(0L, Math.min(size, buf.size())), bb);
                } catch (final Throwable ignored) {
                    // 忽略写入失败，继续处理后续条目
                }
            }
        }
    }

    /**
     * Sums the std140 sizes of the values in list order; a calculated size below 16, such as 8, is
     * raised to 16.
     */
    private static int computeBufferSize(final List<UniformValue> values) {
        final Std140SizeCalculator calc = new Std140SizeCalculator();
        for (final UniformValue uv : values) {
            uv.addSize(calc);
        }
        return Math.max(calc.get(), 16);
    }
}
