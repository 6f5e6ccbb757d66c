// Stand-in for Minecraft's screen; nothing here is shown.
package net.minecraft.client.gui.screens;

public class Screen {
}
