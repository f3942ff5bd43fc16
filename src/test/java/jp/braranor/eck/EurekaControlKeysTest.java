/*
 * Tests EurekaControlKeys through the stub event bus: each test puts a ship helm at one position
 * in a server-side level, has a sneaking player right-click it with chosen items, and checks
 * whether the bus reports each event canceled and which text the player last received. The static
 * block constructs EurekaControlKeys once, when the class loads, before any test reads the
 * registry objects. JUnit makes a new instance for each test method, so the level, player and helm
 * start fresh in every test, while the event bus and registry objects are shared.
 */
package jp.braranor.eck;

import static jp.braranor.eck.EurekaControlKeys.*;
import static org.junit.Assert.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.Test;
import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity;

public class EurekaControlKeysTest {
    static {
        new EurekaControlKeys();
    }

    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final Level level = new Level();
    private final ServerPlayer player = new ServerPlayer();
    private final ShipHelmBlockEntity helm = new ShipHelmBlockEntity();

    {
        level.blockEntities.put(pos, helm);
        player.sneaking = true;
    }

    private boolean click(Item item) {
        // post returns the event's canceled flag, so true means a handler consumed the click.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new ItemStack(item), level, pos));
    }

    private void answers(Item item, String part) {
        assertTrue(click(item));
        // The stub player keeps only the latest text sent, because each reply overwrites the one
        // before.
        assertTrue(player.message.contains(part));
    }

    @Test
    public void tabListsTheKeys() {
        var tab = ECK_TAB.get();
        assertEquals("creativetab.eck", tab.title.text());
        assertTrue(tab.icon.get().m_150930_(ASSEMBLY_KEY.get()));
        assertArrayEquals(new Item[] {ASSEMBLY_KEY.get(), ALIGNMENT_KEY.get(), DISASSEMBLY_KEY.get()}, tab.items.toArray());
        assertEquals(1, ASSEMBLY_KEY.get().maxStackSize);
    }

    @Test
    public void keysDriveTheHelm() {
        // Order matters here: the same helm keeps its state across these clicks, so each expected
        // reply depends on the clicks before it.
        answers(ALIGNMENT_KEY.get(), "まだ");
        answers(ASSEMBLY_KEY.get(), "開始");
        answers(ASSEMBLY_KEY.get(), "すでに");
        answers(ALIGNMENT_KEY.get(), "整列して");
        answers(ALIGNMENT_KEY.get(), "停止");
        answers(DISASSEMBLY_KEY.get(), "解除");
        assertFalse(helm.getAssembled());
    }

    @Test
    public void otherClicksAreLeftAloneOrOnlyConsumed() {
        assertFalse(click(new Item(new Item.Properties())));
        player.sneaking = false;
        assertFalse(click(ASSEMBLY_KEY.get()));
        player.sneaking = true;
        level.clientSide = true;
        assertTrue(click(ASSEMBLY_KEY.get()));
        assertFalse(helm.getAssembled() || !player.message.isEmpty());
        level.clientSide = false;
        level.blockEntities.clear();
        answers(ASSEMBLY_KEY.get(), "スニーク");
    }

    @Test
    public void aFailingHelmIsReported() {
        // Putting at the same position replaces the default helm, so the handler finds this one,
        // whose assemble always throws.
        level.blockEntities.put(pos, new ShipHelmBlockEntity() {
            @Override
            public void assemble(ServerPlayer player) { throw new IllegalStateException("busy"); }
        });
        answers(ASSEMBLY_KEY.get(), "船化に失敗しました: IllegalStateException: busy");
    }
}
