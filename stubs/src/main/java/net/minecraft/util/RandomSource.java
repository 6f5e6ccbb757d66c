// Stand-in for Minecraft's random source; nothing here draws from it.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() {
        return new RandomSource() {
        };
    }
}
