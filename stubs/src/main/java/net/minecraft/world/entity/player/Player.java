// Stand-in for Minecraft's Player: inventory, abilities, and the messages the player is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(.6f, 1.8f).m_20712_("player");
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public final List<Component> messages = new ArrayList<>();
    public Player(Level level) { super(TYPE, level); }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) { return m_19983_(stack); }
    /**
     * The main hand is always slot 0 because this stub has no slot selection; Minecraft uses the
     * selected hotbar slot.
     */
    @Override public ItemStack m_21120_(InteractionHand hand) { return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? 0 : 36); }
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) { inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? 0 : 36, stack); }
}
