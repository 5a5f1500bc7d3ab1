// Stand-in for Minecraft's CommandSourceStack: a player running a command at a permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel) {
    public ServerPlayer m_81375_() { return player; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }
}
