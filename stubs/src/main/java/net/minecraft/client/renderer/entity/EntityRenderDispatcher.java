// Stand-in for Minecraft's EntityRenderDispatcher: the camera's orientation and rendering an entity's extras.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    /** Live: turning it turns the camera. */
    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }

    /** The stand-in draws no models: rendering a living entity posts its post-render event. */
    public void render(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffers) {
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, poseStack, buffers));
    }
}
