// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public boolean clientSide;
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public boolean m_5776_() { return clientSide; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
}
