// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent {
        private final ServerPlayer player;
        private final ItemStack stack;
        private final Level level;
        private final BlockPos pos;

        public RightClickBlock(ServerPlayer player, ItemStack stack, Level level, BlockPos pos) {
            this.player = player;
            this.stack = stack;
            this.level = level;
            this.pos = pos;
        }

        public ServerPlayer getEntity() { return player; }
        public ItemStack getItemStack() { return stack; }
        public Level getLevel() { return level; }
        public BlockPos getPos() { return pos; }
        /**
         * These three setters ignore their arguments; Forge's event stores them and uses them to
         * decide the outcome of the click.
         */
        public void setUseBlock(Result result) { }
        public void setUseItem(Result result) { }
        public void setCancellationResult(InteractionResult result) { }
    }
}
