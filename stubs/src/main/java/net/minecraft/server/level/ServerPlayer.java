// Stand-in for Minecraft's ServerPlayer: a player in a server level; system messages are kept like the others.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public void m_213846_(Component message) { messages.add(message); }
    public boolean m_143403_(GameType mode) { m_150110_().f_35937_ = mode == GameType.CREATIVE; return true; }
}
