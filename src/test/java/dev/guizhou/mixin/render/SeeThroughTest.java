/*
 * Checks that the see-through model mixin adds two extra copies of a submitted model at much later
 * render orders while its module is on, and adds nothing while it is off. Each submission is
 * replayed as the game makes it: the injected handler runs first with a non-cancellable
 * CallbackInfo, then the real submitModel records the model itself at order 0.
 */
package dev.guizhou.mixin.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.TestClient;

import example.MixinHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class SeeThroughTest {
    /**
     * One render type shared by every submission, so identity tells the original, which keeps this
     * object, from the copies, which must be other objects.
     */
    private final RenderType type = RenderType.create("entity", RenderSetup.builder(RenderPipelines.GUI).createRenderSetup());

    @Test
    void modelGetsSeeThroughAndGhostCopiesAtLaterOrdersOnlyWhileOn() throws Exception {
        TestClient.turn("SeeThrough", true);
        SubmitNodeStorage on = submitModel();
        TestClient.turn("SeeThrough", false);
        // With the module off, only the original appears, at order 0, and the map holds no other
        // key.
        assertEquals(Map.of(0, List.of(type)), submitModel().models);

        // Reading index 1 and 2 as the later orders relies on the storage's map giving its keys in
        // ascending order.
        List<Integer> orders = new ArrayList<>(on.models.keySet());
        assertEquals(List.of(type), on.models.get(0));
        // Exactly three orders: 0 for the original, then one at 100000 or above and one at 200000
        // or above for the two copies.
        assertTrue(orders.size() == 3 && orders.get(1) >= 100000 && orders.get(2) >= 200000);
        assertTrue(on.models.get(orders.get(1)).get(0) != type && on.models.get(orders.get(2)).get(0) != type);
    }

    /** One model submission as the game makes it: the mixin's handler at its head, then the original. */
    private SubmitNodeStorage submitModel() throws Exception {
        SubmitNodeStorage storage = MixinHost.instance(MixinSubmitNodeCollection.class);
        MixinHost.call(storage, "guizhouware$seeThroughModel", null, null, null, type, 0, 0, -1, null, 0, new CallbackInfo("submitModel", false));
        storage.submitModel(null, null, null, type, 0, 0, -1, null, 0);
        return storage;
    }
}
