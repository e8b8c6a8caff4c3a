package telmeto.wallpapers.model;

/**
 * How a layer follows the scene's parallax (see app.zoom.LayerTransform): FullZoom moves with the
 * rotation offset plus the tilt, TiltZoom with the tilt only, None not at all.
 */
public enum LayerZoomBehavior {
    FullZoom,
    TiltZoom,
    None
}
