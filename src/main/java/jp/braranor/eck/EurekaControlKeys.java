/*
 * Registers three single-stack key items and a creative tab holding them, then turns a sneaking
 * right-click with one of those keys on a ship helm block entity into an assemble, align or
 * disassemble request. The constructor attaches both deferred registers to the mod event bus and
 * this instance to the game event bus, and the RegistryObject lookups in identifyKey and the tab
 * need that registration to have run. A matching click is cancelled on both sides. On the server
 * the helm is looked up at the clicked position, performAction dispatches on the key, and any
 * Throwable becomes a player message through reportFailure.
 */
package jp.braranor.eck;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity;

@Mod(EurekaControlKeys.MOD_ID)
public final class EurekaControlKeys {
    public static final String MOD_ID = "eck";
    public static final String VERSION = "1.0.1";

    /**
     * Entries are only queued here and reach the game registry once register(modBus) runs in the
     * constructor.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.f_279569_, MOD_ID);

    /**
     * Each key is a plain Item; all of its behaviour comes from onRightClickBlock matching the
     * item type, not from the Item class.
     */
    public static final RegistryObject<Item> ASSEMBLY_KEY = ITEMS.register(
        "assembly_key",
        () -> new Item(new Item.Properties().m_41487_(1))
    );
    public static final RegistryObject<Item> ALIGNMENT_KEY = ITEMS.register(
        "alignment_key",
        () -> new Item(new Item.Properties().m_41487_(1))
    );
    public static final RegistryObject<Item> DISASSEMBLY_KEY = ITEMS.register(
        "disassembly_key",
        () -> new Item(new Item.Properties().m_41487_(1))
    );

    /**
     * The icon and display lambdas call get() lazily, so the key items are resolved only when the
     * tab is built or shown, after item registration.
     */
    public static final RegistryObject<CreativeModeTab> ECK_TAB = CREATIVE_TABS.register(
        "eck",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("creativetab.eck"))
            .m_257737_(() -> new ItemStack(ASSEMBLY_KEY.get()))
            .m_257501_((parameters, output) -> {
                // The order of these calls is the order the keys appear in the tab.
                output.m_246326_(ASSEMBLY_KEY.get());
                output.m_246326_(ALIGNMENT_KEY.get());
                output.m_246326_(DISASSEMBLY_KEY.get());
            })
            .m_257652_()
    );

    public EurekaControlKeys() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        CREATIVE_TABS.register(modBus);
        // Registering the instance rather than the class is what lets the non-static
        // onRightClickBlock receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // A null result means the held stack is none of the three keys.
        KeyAction action = identifyKey(event.getItemStack());
        // Return before cancelling so other items, and clicks without sneaking, reach the
        // block and item normally.
        if (action == null || !event.getEntity().m_6144_()) {
            return;
        }

        // Consume the click on both sides so neither the block nor the item handles it.
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Everything below runs only on the server; the cancellation above is set first
        // so both sides agree the click was consumed.
        if (event.getLevel().m_5776_()) {
            return;
        }

        BlockEntity be = event.getLevel().m_7702_(event.getPos());
        // Any other block entity, or none at all, gets a hint message and no action, while the
        // click stays cancelled.
        if (!(be instanceof ShipHelmBlockEntity helm)) {
            sendToPlayer(event.getEntity(), "[ECK] Eurekaの舵をスニークしながら右クリックしてください。");
            return;
        }

        // Catching Throwable keeps a failure inside the helm code from propagating out of the
        // event handler; the player is told and the stack trace is printed instead.
        try {
            performAction(action, helm, event.getEntity());
        } catch (Throwable t) {
            reportFailure(event.getEntity(), action.japaneseName, t);
        }
    }

    /**
     * The assembled flag is read once before dispatch, so each branch decides on the state before
     * its own helm call. Assembling needs a ServerPlayer to pass to the helm, while align and
     * disassemble only need the helm to be assembled already. For example, a disassembly key on an
     * unassembled helm only sends a message and calls nothing on the helm.
     */
    private static void performAction(KeyAction action, ShipHelmBlockEntity helm, Object recipient) {
        boolean assembled = helm.getAssembled();
        switch (action) {
            case ASSEMBLE -> {
                if (assembled) {
                    sendToPlayer(recipient, "[ECK] この舵はすでに船化されています。");
                } else if (recipient instanceof ServerPlayer player) {
                    helm.assemble(player);
                    sendToPlayer(recipient, "[ECK] 船化を開始しました。");
                } else {
                    sendToPlayer(recipient, "[ECK] プレイヤーから実行してください。");
                }
            }
            case ALIGN -> {
                if (!assembled) {
                    sendToPlayer(recipient, "[ECK] この舵はまだ船化されていません。");
                } else {
                    helm.align();
                    // getAligning is read after align(), so the first message is sent when it is
                    // true after the call and the second otherwise.
                    sendToPlayer(recipient, helm.getAligning() ? "[ECK] 船を整列しています。" : "[ECK] 整列を停止しました。");
                }
            }
            case DISASSEMBLE -> {
                if (!assembled) {
                    sendToPlayer(recipient, "[ECK] この舵はまだ船化されていません。");
                } else {
                    helm.disassemble();
                    sendToPlayer(recipient, "[ECK] 船化解除を要求しました。必要ならEurekaが整列後に解除します。");
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and the first match wins.
     */
    private static KeyAction identifyKey(ItemStack stack) {
        if (stack.m_150930_(ASSEMBLY_KEY.get())) return KeyAction.ASSEMBLE;
        if (stack.m_150930_(ALIGNMENT_KEY.get())) return KeyAction.ALIGN;
        if (stack.m_150930_(DISASSEMBLY_KEY.get())) return KeyAction.DISASSEMBLE;
        return null;
    }

    /**
     * Recipient is typed Object so callers can pass the event entity unchanged; anything that is
     * not a ServerPlayer is silently skipped.
     */
    private static void sendToPlayer(Object recipient, String message) {
        if (recipient instanceof ServerPlayer player) {
            player.m_5661_(Component.m_237113_(message), true);
        }
    }

    private static void reportFailure(Object recipient, String action, Throwable t) {
        // Produces, for example, "IllegalStateException: bad state", or only the simple class name
        // when the message is null.
        String detail = t.getClass().getSimpleName() + (t.getMessage() == null ? "" : ": " + t.getMessage());
        sendToPlayer(recipient, "[ECK] " + action + "に失敗しました: " + detail);
        t.printStackTrace();
    }

    /**
     * Each constant carries the label that reportFailure inserts into the failure message.
     */
    private enum KeyAction {
        ASSEMBLE("船化"),
        ALIGN("整列"),
        DISASSEMBLE("解除");

        final String japaneseName;

        KeyAction(String japaneseName) {
            this.japaneseName = japaneseName;
        }
    }
}
