// Stand-in for the game: a sneaking player right-clicks a helm with each item named.
import static jp.braranor.eck.EurekaControlKeys.*;

import jp.braranor.eck.EurekaControlKeys;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity;

public class StandInServer {
    public static void main(String[] args) {
        new EurekaControlKeys();
        Level level = new Level();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.blockEntities.put(pos, new ShipHelmBlockEntity());
        for (String word : args) {
            Item item = switch (word) {
                case "ASSEMBLY_KEY" -> ASSEMBLY_KEY.get();
                case "ALIGNMENT_KEY" -> ALIGNMENT_KEY.get();
                case "DISASSEMBLY_KEY" -> DISASSEMBLY_KEY.get();
                default -> new Item(new Item.Properties());
            };
            ServerPlayer player = new ServerPlayer();
            player.sneaking = true;
            boolean consumed = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new ItemStack(item), level, pos));
            System.out.println(word + (consumed ? ": consumed " : ": left alone ") + player.message);
        }
    }
}
