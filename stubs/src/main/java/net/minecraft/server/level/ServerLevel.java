// Stand-in for Minecraft's ServerLevel: the world the server ticks, empty (air) until blocks are set.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private long dayTime;
    public ServerLevel() { super(false); }
    public Entity m_8791_(UUID id) { return entities.stream().filter(e -> e.m_20148_().equals(id) && !e.m_213877_()).findFirst().orElse(null); }
    @SuppressWarnings("unchecked") @Override public List<ServerPlayer> m_6907_() { return (List<ServerPlayer>) super.m_6907_(); }
    public void m_8615_(long time) { dayTime = time; }
    public List<Entity> entities() { return entities; }
}
