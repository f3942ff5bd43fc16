// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public boolean sneaking;
    public String message = "";

    public boolean m_6144_() { return sneaking; }
    /**
     * Only stores the text; Minecraft sends it.
     */
    public void m_5661_(Component message, boolean actionBar) { this.message = message.text(); }
}
