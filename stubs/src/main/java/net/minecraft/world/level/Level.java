// Stand-in for Minecraft's Level: blocks, block entities and entities kept in memory, ticked in order.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelReader, CollisionGetter, EntityGetter {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipes = new RecipeManager();
    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = blocks.put(pos, state);
        if (old == null || old.m_60734_() != state.m_60734_()) {
            BlockEntity entity = state.m_60734_().newBlockEntity();
            if (entity == null) blockEntities.remove(pos); else blockEntities.put(pos, entity);
        }
        // Returns true even when the state is unchanged, where Minecraft returns false.
        return true;
    }
    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return new ArrayList<>(entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box)).map(type::cast).filter(filter).toList());
    }
    public List<? extends ServerPlayer> m_6907_() { return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(ServerPlayer.class::cast).toList(); }
    public RecipeManager m_7465_() { return recipes; }
    /**
     * Builds a new DamageSources on every call; Minecraft's level keeps one instance.
     */
    public DamageSources m_269111_() { return new DamageSources(); }

    public void tick() {
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        blockEntities.forEach((pos, entity) -> entity.tick(this, pos));
    }
}
