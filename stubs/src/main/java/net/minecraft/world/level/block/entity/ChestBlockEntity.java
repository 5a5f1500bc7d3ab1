// Stand-in for Minecraft's ChestBlockEntity: 27 slots, reachable from every side.
package net.minecraft.world.level.block.entity;

import net.minecraftforge.items.ItemStackHandler;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    public ChestBlockEntity() { super(new ItemStackHandler(27)); }
}
