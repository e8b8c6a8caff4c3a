/*
 * Cutout shapes; DisplayCutout2 derives PunchHole from its aspect ratio.
 */
package app.cutout;

public enum CutoutType {
    PunchHole, Unknown
}
