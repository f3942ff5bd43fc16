// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
    private final List<Runnable> builds = new ArrayList<>();

    public static <T> DeferredRegister<T> create(String registry, String modid) { return new DeferredRegister<>(); }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>();
        builds.add(() -> entry.value = supplier.get());
        return entry;
    }

    /**
     * Builds entries at once, ignoring the bus; Forge builds them during the bus's registry event.
     */
    public void register(IEventBus bus) { builds.forEach(Runnable::run); }
}
