// Stand-in for Minecraft's render types.
package net.minecraft.client.renderer;

/**
 * These carry identity only; Minecraft's render types also hold draw state.
 */
public class RenderType {
    private static final RenderType SOLID = new RenderType();
    private static final RenderType CUTOUT = new RenderType();
    private static final RenderType TRANSLUCENT = new RenderType();

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }
}
