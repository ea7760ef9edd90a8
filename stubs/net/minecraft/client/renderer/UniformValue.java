// Stand-in for Minecraft's net.minecraft.client.renderer.UniformValue (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.buffers.Std140SizeCalculator;

public interface UniformValue {
    void writeTo(Std140Builder builder);

    void addSize(Std140SizeCalculator calculator);

    record FloatUniform(float value) implements UniformValue {
        public void writeTo(Std140Builder builder) {
            builder.putFloat(value);
        }

        public void addSize(Std140SizeCalculator calculator) {
            calculator.putFloat();
        }
    }

    record IntUniform(int value) implements UniformValue {
        public void writeTo(Std140Builder builder) {
            builder.putInt(value);
        }

        public void addSize(Std140SizeCalculator calculator) {
            calculator.putInt();
        }
    }
}
