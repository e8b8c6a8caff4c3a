/*
 * Rebuilds the mirror texture of each render item from the bitmap at the same index in a list,
 * holding the owner renderer's lock throughout. For each index, the item's old mirror is
 * destroyed, a new texture is created from the bitmap, and the list slot is set to null. After
 * every entry is handled, the owner's blurred bitmap list is cleared and dropped, and a redraw is
 * requested.
 */
package app.render.scene;

import android.graphics.Bitmap;

import app.graphics.Session;
import app.render.scene2.RenderItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BitmapRecycleTask implements Runnable {
    public final List<Bitmap> bitmaps;
    public final SceneRenderer owner;

    public BitmapRecycleTask(List<Bitmap> list, SceneRenderer owner, Bitmap bitmap, int index) {
        this.bitmaps = list;
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            int i = 0;
            for (Bitmap bitmap : this.bitmaps) {
                int next = i + 1;
                // Throws once the index counter has wrapped negative, so a list longer than
                // Integer.MAX_VALUE can't map to negative positions.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // An already recycled bitmap ends the whole task at once: later entries are left
                // as they are, the blurred list is kept and no redraw is requested.
                if (bitmap != null && bitmap.isRecycled()) {
                    return;
                }
                // Work continues only while the owner is not destroyed and still has a blurred
                // bitmap list; otherwise the task returns the same way.
                if (!this.owner.isDestroyed()) {
                    SceneRenderer renderer = this.owner;
                    if (renderer.blurredBitmaps != null) {
                        if (bitmap != null) {
                            List<RenderItem> items = renderer.renderItems;
                            if (items != null) {
                                // Index i is read without a bounds check, so renderItems must have
                                // at least as many entries as the bitmap list.
                                RenderItem item = items.get(i);
                                if (item != null) {
                                    Session mirror = item.mirror;
                                    if (mirror != null) {
                                        mirror.destroy();
                                    }
                                }
                            }
                            List<RenderItem> items2 = this.owner.renderItems;
                            if (items2 != null) {
                                RenderItem item = items2.get(i);
                                if (item != null) {
                                    item.mirror = this.owner.renderContext.textureFactory.createTexture(bitmap, "reload blurred bitmap");
                                }
                            }
                        }
                        // List.set replaces an element without changing the list's structure, so
                        // the for-each loop is not disturbed. Null bitmaps also reach this line
                        // and only have their slot cleared.
                        this.bitmaps.set(i, null);
                        i = next;
                        continue;
                    }
                }
                return;
            }
            List<Bitmap> blurredBitmaps = this.owner.blurredBitmaps;
            if (blurredBitmaps != null) {
                blurredBitmaps.clear();
            }
            SceneRenderer renderer = this.owner;
            renderer.blurredBitmaps = null;
            renderer.redrawRequester.requestRender();
        }
    }
}
