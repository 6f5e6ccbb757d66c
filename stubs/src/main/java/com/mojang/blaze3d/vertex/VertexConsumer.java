// Stand-in for Mojang's vertex consumer; nothing here draws.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
