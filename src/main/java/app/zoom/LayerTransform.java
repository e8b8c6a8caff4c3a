/*
 * Computes which part of a layer image to draw for a destination of a given size, and returns it
 * as a rectangle in fractions of the layer's width and height. applyTransform first fits a region
 * with the destination's aspect ratio into the layer and shrinks it by a zoom fraction. It then
 * shifts the region sideways across the cut-off margin by a rotation value and adds a tilt offset
 * from sensor components. If a ZoomPanState is attached, the zoom and pan matrices kept there are
 * applied on top and committed when a gesture ends, so that state is read and written on every
 * call. The last step divides the rectangle by the layer size.
 */
package app.zoom;

import telmeto.wallpapers.model.LayerZoomBehavior;

import android.graphics.Matrix;

import geometry.Rect2;

import gesture.PanState;
import gesture.ZoomPanState;
import gesture.ZoomState;

import graphics.RectTransforms;

import sensor.rotation.RotationScaleInfo;

import tuples.Pair;
import tuples.Triple;

public final class LayerTransform {

    public final float width;
    public final float height;
    /**
     * The geometry in applyTransform uses scaledWidth and scaledHeight, but the final division
     * uses width and height; the constructor makes each pair equal, so they differ only if a
     * caller writes these public fields.
     */
    public float scaledWidth;
    public float scaledHeight;
    public float edgeInset;
    public final float minZoom;
    public final float maxZoom;

    /**
     * The state is optional: null skips all gesture handling, otherwise applyTransform changes it
     * on every call.
     */
    public final ZoomPanState state;
    public final LayerZoomBehavior zoomBehavior;

    public LayerTransform(
            int width,
            int height,
            float minZoom,
            float maxZoom,
            float edgeInsetPercent,
            ZoomPanState state,
            LayerZoomBehavior zoomBehavior
    ) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.state = state;
        this.zoomBehavior = zoomBehavior;

        this.width = this.scaledWidth = (float) width;
        this.height = this.scaledHeight = (float) height;
        // The inset is in pixels, e.g. edgeInsetPercent 0.1 on a 1000-wide layer gives 100; it is
        // the least width cut from the layer, and the rotation offset travels across that cut.
        this.edgeInset = edgeInsetPercent * this.width;
    }

    public final void applyTransform(
            Rect2 result,
            Rect2 destination,
            double rotation,
            RotationScaleInfo rotationScaleInfo,
            double tiltAmount,
            boolean tiltXPositive,
            boolean invertTiltY,
            float zoom,
            boolean isIdlePosition,
            boolean isDirectionFlipped,
            boolean isNone)
    {
        // originZoom is the larger of the two limits whatever order they were given in.
        float originZoom = Math.max(minZoom, maxZoom);

        float widthScale = destination.width() / scaledWidth;
        float heightScale = destination.height() / scaledHeight;

        // Cut width, horizontal travel and vertical travel of the visible region
        Triple<Float, Float, Float> cuts;

        // This branch runs when the destination is narrower for its height than the layer, so a
        // full-height region leaves spare width; e.g. a 1000x500 layer drawn into 1080x1920
        // compares 3.84 against 1.08 and lands here.
        if (heightScale >= widthScale) {
            // The layer fills the height, the excess width is cut
            float regionHeightScale = scaledHeight / destination.height();
            // This is the width of a full-height region with the destination's aspect: 1080 *
            // 500/1920 = 281.25, which leaves a maxWidthCut of 718.75.
            float regionWidth = destination.width() * regionHeightScale;
            float maxWidthCut = scaledWidth - regionWidth;
            // When the spare width is below the inset, the region is narrowed so that exactly the
            // inset is cut.
            if (maxWidthCut < edgeInset) {
                maxWidthCut = edgeInset / scaledWidth * scaledWidth;
                regionWidth = scaledWidth - maxWidthCut;
            }

            float layerScale = regionWidth / destination.width();

            // Make sure the maxCut is the expected size
            if (!(maxWidthCut >= edgeInset)) {
                // Any NaN that reaches maxWidthCut also ends here, because comparisons with NaN
                // are false.
                throw new IllegalArgumentException("Failed requirement.");
            }

            float originWidth = originZoom * regionWidth;
            float remainingWidth;
            Pair<Float, Float> scaleAndWidth;
            // originZoom is picked when the width left after the inset is smaller than the zoomed
            // width, otherwise maxZoom; the chosen fraction of the region is then taken off, half
            // on each side.
            if (maxWidthCut - edgeInset < originWidth) {
                remainingWidth = regionWidth - originWidth;
                scaleAndWidth = new Pair<>(originZoom, originWidth);
            } else {
                float zoomedWidth = regionWidth * maxZoom;
                remainingWidth = regionWidth - zoomedWidth;
                scaleAndWidth = new Pair<>(maxZoom, zoomedWidth);
            }

            float zoomScale = scaleAndWidth.first;
            // The region is inset by half the zoomed width: with a region of 281.25 and zoom 0.1,
            // left is 14.0625 and right 267.1875, measured from the layer's left edge before the
            // offset below.
            result.left = scaleAndWidth.second * 0.5F;
            result.right = result.left + remainingWidth;
            // regionHeight equals scaledHeight unless the region was narrowed for the inset; the
            // zoomed height is split evenly above and below, so 500 at zoom 0.1 gives top 25 and
            // bottom 475.
            float regionHeight = destination.height() * layerScale;
            float zoomedHeight = zoomScale * regionHeight;
            result.top = (scaledHeight - (regionHeight - zoomedHeight)) * 0.5F;
            result.bottom = scaledHeight - result.top;

            // The cut width bounds the sideways offset, while the zoomed width and height bound
            // the tilt offsets below.
            cuts = new Triple<>(maxWidthCut, scaleAndWidth.second, zoomedHeight);
        } else {
            // The layer fills the width, the edge inset is cut from it
            float edgeFraction = edgeInset / scaledWidth;
            // edgeCut works out to edgeInset; a zero-width layer reaches this branch through an
            // infinite widthScale, both values become NaN, the check fails and the method throws.
            float edgeCut = edgeFraction * scaledWidth;
            if (!(edgeCut >= edgeInset)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            // Despite its name this is a ratio, not a width: layer pixels per destination pixel
            // when the layer spans the destination's full width.
            float layerWidthWithoutSideLayerCut = scaledWidth / destination.width();
            float layerHeightWithoutSideLayerCut = destination.height() * layerWidthWithoutSideLayerCut;

            // This is the region height with the destination's aspect, reduced by the same edge
            // fraction as the width; e.g. a 1000x1000 layer into 1920x1080 with a 100 inset gives
            // 562.5 and then 506.25.
            float regionHeight = layerHeightWithoutSideLayerCut - layerHeightWithoutSideLayerCut * edgeFraction;
            float originHeight = regionHeight * originZoom;

            float remainingHeight;
            Pair<Float, Float> scaleAndHeight;
            // originZoom applies when the height not covered by the region is smaller than the
            // zoomed height, otherwise minZoom; in the example 493.75 is not below 50.625, so
            // minZoom applies.
            if (scaledHeight - regionHeight < originHeight) {
                remainingHeight = regionHeight - originHeight;
                scaleAndHeight = new Pair<>(originZoom, originHeight);
            } else {
                float minHeight = minZoom * regionHeight;
                remainingHeight = regionHeight - minHeight;
                scaleAndHeight = new Pair<>(minZoom, minHeight);
            }

            float layerScale = scaleAndHeight.first;
            float zoomedHeight = scaleAndHeight.second;

            // Both axes shrink by the same chosen fraction: with minZoom 0.05, the 900-wide region
            // loses 45, giving left 22.5 and right 877.5.
            float newLayerWidth = scaledWidth - edgeFraction * scaledWidth;
            float minWidth = layerScale * newLayerWidth;

            result.left = minWidth * 0.5F;
            result.right = result.left + (newLayerWidth - minWidth);
            result.top = (scaledHeight - remainingHeight) * 0.5F;
            result.bottom = scaledHeight - result.top;

            cuts = new Triple<>(edgeCut, minWidth, zoomedHeight);
        }

        float cutWidth = cuts.first;
        float horizontalTravel = cuts.second;
        float verticalTravel = cuts.third;

        // The idle position pins the rotation to the middle, so offsetX is half the cut width at
        // any zoom.
        if (isIdlePosition) {
            rotation = 0.5;
        }
        double center = 0.5F;
        double zoomFactor = zoom;
        // The zoom scales how far the rotation sits from the middle: with cutWidth 718.75,
        // rotation 1 gives 718.75 at zoom 1 but 359.375 at zoom 0; a flipped direction mirrors the
        // rotation around 0.5.
        double offsetX = cutWidth * (((isDirectionFlipped ? 1 - rotation : rotation) - center) * zoomFactor + center);

        // fake 3d look
        Pair<Float, Float> tilt;
        if (zoom == 0.0F) {
            tilt = new Pair<>(0.0F, 0.0F);
        } else {
            // The sensor's y component drives the horizontal tilt and its x component the vertical
            // tilt; each is scaled by the travel of its axis and then halved below.
            double tiltX = horizontalTravel * rotationScaleInfo.yComponent * zoomFactor * tiltAmount * (tiltXPositive ? 1 : -1);
            double tiltY = rotationScaleInfo.xComponent * zoomFactor * verticalTravel * tiltAmount * (invertTiltY ? -1 : 1);
            tilt = new Pair<>((float) (tiltX * center), (float) (tiltY * center));
        }

        float tiltOffsetX = tilt.first;
        float tiltOffsetY = tilt.second;

        float translateX;
        // FullZoom adds the tilt to the rotation offset, TiltZoom uses the tilt alone, and None
        // with isNone pins x at 0. Every other case, None without isNone included, uses the
        // rotation offset alone, and the vertical tilt applies in all cases.
        if (zoomBehavior == LayerZoomBehavior.FullZoom) {
            offsetX += (double) tiltOffsetX;
            translateX = (float) offsetX;
        } else if (zoomBehavior == LayerZoomBehavior.TiltZoom) {
            translateX = tiltOffsetX;
        } else if (zoomBehavior == LayerZoomBehavior.None && isNone) {
            // 0.0 ensures reset translation
            translateX = 0.0F;
        } else {
            translateX = (float) offsetX;
        }
        result.translate(translateX, tiltOffsetY);

        ZoomPanState state = this.state;
        if (state != null) {
            PanState notPanning = PanState.NOT_PANNING;
            ZoomState notZooming = ZoomState.NOT_ZOOMING;

            // Snapshot of the gesture, taken before ended gestures are reset
            ZoomState zoomState = state.zoomState;
            float zoomScale = state.zoomScale;
            float zoomFocusX = state.zoomFocusX;
            float zoomFocusY = state.zoomFocusY;
            PanState panState = state.panState;
            float panX = state.panX;
            float panY = state.panY;

            ZoomState zoomEnded = ZoomState.ZOOM_ENDED;
            // Ended gestures are reset in the shared state at once, but the snapshot keeps the
            // ended value. This call therefore still applies and commits the final step, and the
            // next call sees no gesture.
            if (state.zoomState == zoomEnded) {
                state.zoomState = notZooming;
                state.panX = 0.0F;
                state.panY = 0.0F;
            }
            PanState panEnded = PanState.PAN_ENDED;
            if (state.panState == panEnded) {
                state.panState = notPanning;
                state.panX = 0.0F;
                state.panY = 0.0F;
            }

            // initialRect is captured only on the first call with this state, from the rectangle
            // after offset and tilt but before any gesture.
            if (state.initialRect == null) {
                state.initialRect = new Rect2(result);
            }
            // committedRect is the base rectangle under the accumulated committed matrix;
            // currentMatrix restarts from that matrix on each call, so gesture steps in progress
            // do not pile up across calls.
            Rect2 committedRect = state.committedRect;
            committedRect.set(result);
            RectTransforms.mapRect(committedRect, state.committedMatrix);
            state.currentRect.set(result);
            state.currentMatrix.set(state.committedMatrix);

            if (zoomState != notZooming) {
                state.zoomMatrix.reset();
                // The focus arrives in destination pixels and is mapped into the layer units of
                // the committed rectangle.
                float focusX = state.committedRect.width() / destination.width() * zoomFocusX + state.committedRect.left;
                float focusY = state.committedRect.height() / destination.height() * zoomFocusY + state.committedRect.top;
                Matrix zoomMatrix = state.zoomMatrix;
                float inverseScale = 1.0F / zoomScale;
                // Scaling by the inverse makes the visible region smaller as the gesture scale
                // grows: a zoomScale of 2 halves it around the focus.
                zoomMatrix.postScale(inverseScale, inverseScale, focusX, focusY);
                state.currentMatrix.postConcat(state.zoomMatrix);
                Matrix currentMatrix = state.currentMatrix;
                float[] values = new float[9];
                currentMatrix.getValues(values);
                // values[0] is the x scale of the combined matrix; e.g. a committed 0.5 with
                // zoomScale 0.4 gives 1.25, which the correction 0.8 brings back to 1.
                float scale = values[0];
                // Keep the region from growing beyond its unzoomed size
                if (scale > 1.0F) {
                    float correction = 1.0F / scale;
                    currentMatrix.postScale(correction, correction, focusX, focusY);
                }
            }

            if (panState != notPanning) {
                state.panMatrix.reset();
                // Pan distances arrive in destination pixels and are converted to layer units,
                // then negated so the region moves opposite to the drag; e.g. panX 100 with a
                // committed rectangle half the destination width moves it 50 to the left.
                float dx = state.committedRect.width() / destination.width() * panX;
                float dy = state.committedRect.height() / destination.height() * panY;
                state.panMatrix.postTranslate(-dx, -dy);
                state.currentMatrix.postConcat(state.panMatrix);
                // currentRect still holds the rectangle without any matrix applied, so it is
                // mapped here once with both zoom and pan.
                RectTransforms.mapRect(state.currentRect, state.currentMatrix);

                // Keep the panned region inside the bounds
                Rect2 currentRect = state.currentRect;
                float boundsWidth = state.boundsWidth;
                float boundsHeight = state.boundsHeight;
                float correctionX;
                // Only one side per axis is corrected, left or top first, so a rectangle larger
                // than the bounds is moved to fit just its first failing side.
                if (currentRect.left < 0.0F) {
                    correctionX = -currentRect.left;
                } else if (currentRect.right > boundsWidth) {
                    correctionX = boundsWidth - currentRect.right;
                } else {
                    correctionX = 0.0F;
                }
                float correctionY;
                if (currentRect.top < 0.0F) {
                    correctionY = -currentRect.top;
                } else if (currentRect.bottom > boundsHeight) {
                    correctionY = boundsHeight - currentRect.bottom;
                } else {
                    correctionY = 0.0F;
                }
                state.currentMatrix.postTranslate(correctionX, correctionY);
                // The correction is converted back to destination pixels and folded into the
                // stored pan; e.g. a 20-unit shift with the committed rectangle at half the
                // destination width takes 40 off panX.
                float panCorrectionX = destination.width() / state.committedRect.width() * -correctionX;
                float panCorrectionY = destination.height() / state.committedRect.height() * -correctionY;
                state.panX += panCorrectionX;
                state.panY += panCorrectionY;
            }

            RectTransforms.mapRect(result, state.currentMatrix);
            // This test uses the snapshot, so a gesture that ended before this call is committed
            // here: its matrix becomes the new base, and committedRect takes the mapped rectangle
            // in layer pixels before the division.
            if (zoomState == zoomEnded || panState == panEnded) {
                state.committedMatrix.set(state.currentMatrix);
                state.committedRect.set(result);
            }
        }

        // Normalize to the layer size
        float normalizedLeft = result.left / width;
        // The division uses the unscaled width and height, e.g. a left of 14.0625 on a 1000-wide
        // layer becomes 0.0140625.
        result.left = normalizedLeft;
        result.right /= width;
        float normalizedTop = result.top / height;
        result.top = normalizedTop;
        result.bottom /= height;
    }

}
