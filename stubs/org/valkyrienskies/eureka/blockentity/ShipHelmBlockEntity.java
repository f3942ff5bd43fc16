// Stand-in for Eureka's ShipHelmBlockEntity.
package org.valkyrienskies.eureka.blockentity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ShipHelmBlockEntity extends BlockEntity {
    private boolean assembled;
    private boolean aligning;

    public boolean getAssembled() { return assembled; }
    /**
     * Only sets a flag; Eureka assembles a ship.
     */
    public void assemble(ServerPlayer player) { assembled = true; }
    public void align() { aligning = !aligning; }
    public boolean getAligning() { return aligning; }
    public void disassemble() { assembled = false; aligning = false; }
}
