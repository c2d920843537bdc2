// Stand-in for Minecraft's Entity: position, size, riding, names, freezing and NeoForge's attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

public class Entity {
    private static int nextId = 1;

    public int invulnerableTime;

    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final List<Entity> passengers = new ArrayList<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean removed;
    private boolean invisible;
    @Nullable
    private Entity vehicle;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private int ticksFrozen;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void tick() {
        if (invulnerableTime > 0) invulnerableTime--;
        // Out of powder snow, frozen ticks thaw two at a time.
        if (ticksFrozen > 0) ticksFrozen = Math.max(0, ticksFrozen - 2);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getY(double heightScale) {
        return y + getBbHeight() * heightScale;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(Vec3 position) {
        moveTo(position.x, position.y, position.z);
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getBbHeight() * 0.85, z);
    }

    /** The direction the entity looks in: yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        stopRiding();
        List.copyOf(passengers).forEach(Entity::stopRiding);
        removed = true;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        // This refuses an entity that already rides and ignores force, where Minecraft dismounts
        // it first and uses force to skip its canRide and canAddPassenger checks.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public void setCustomName(@Nullable Component name) {
        customName = name;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public boolean shouldShowName() {
        return customNameVisible && customName != null;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisibleTo(Player player) {
        // Teams are ignored here, where Minecraft also lets teammates see an invisible entity when
        // their team allows it.
        return invisible && !player.isSpectator();
    }

    /** No blocks in the stand-in world: wet means that it rains. */
    public boolean isInWaterOrRain() {
        return level.isRaining();
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public boolean canFreeze() {
        // This is always true here, where Minecraft's Entity returns false for types in the
        // freeze-immune entity tag.
        return true;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        ticksFrozen = ticks;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    /** The entity's attachment of that type, made from the type's default on first use. */
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValueSupplier().get());
    }
}
