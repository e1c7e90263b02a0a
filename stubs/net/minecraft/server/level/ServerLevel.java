// Stand-in for Minecraft 1.21.1, not the real one: no sound, no renderer; entities keeps what is added.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public final List<ItemEntity> entities = new ArrayList<>();

    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, RandomSource random) {
        super(random);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Returns true for every entity and performs no duplicate check, unlike Minecraft, which can
     * refuse an entity whose UUID is already present.
     */
    public boolean addFreshEntity(ItemEntity entity) {
        return entities.add(entity);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double xSpread, double ySpread, double zSpread, double speed) {}
}
