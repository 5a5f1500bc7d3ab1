// Stand-in for Minecraft's GameTestHelper: a test's level and origin, its assertions and its success.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    public boolean succeeded;
    public Runnable successCheck;
    public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

    public ServerLevel m_177100_() { return level; }
    public BlockPos m_177449_(BlockPos relative) { return origin.m_7918_(relative.m_123341_(), relative.m_123342_(), relative.m_123343_()); }
    /**
     * Throws AssertionError; Minecraft throws GameTestAssertException.
     */
    public void m_246336_(boolean condition, String message) { if (!condition) throw new AssertionError(message); }
    public BlockEntity m_177347_(BlockPos relative) { return level.m_7702_(m_177449_(relative)); }
    public BlockState m_177232_(BlockPos relative) { return level.m_8055_(m_177449_(relative)); }
    public void m_177252_(BlockPos relative, BlockState state) { level.m_46597_(m_177449_(relative), state); }
    public void m_177107_(int x, int y, int z, Block block) { m_177252_(new BlockPos(x, y, z), block.m_49966_()); }
    public Player m_177368_() { return new Player(level); }
    public <E extends Entity> E m_177168_(EntityType<E> type, int x, int y, int z) {
        E entity = type.m_20615_(level);
        BlockPos p = m_177449_(new BlockPos(x, y, z));
        entity.m_7678_(p.m_123341_() + .5, p.m_123342_(), p.m_123343_() + .5, 0, 0);
        level.m_7967_(entity);
        return entity;
    }
    public ItemEntity m_177189_(Item item, float x, float y, float z) {
        ItemEntity drop = new ItemEntity(level, origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }
    public void m_177412_() { succeeded = true; }
    /**
     * Only stores the check; Minecraft reruns it each tick until it passes or the test times out.
     */
    public void m_177361_(Runnable check) { successCheck = check; }
}
