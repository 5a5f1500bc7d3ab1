// Stand-in for Minecraft's UseOnContext: an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
    public Direction m_43719_() { return hit.direction(); }
    public BlockPos m_8083_() { return hit.blockPos(); }
    /**
     * Returns the stack given at construction; Minecraft's main constructor reads it from the
     * player's hand.
     */
    public ItemStack m_43722_() { return stack; }
    public Level m_43725_() { return level; }
    public Player m_43723_() { return player; }
}
