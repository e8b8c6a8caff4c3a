package cutout

import app.cutout.DisplayCutouts

/**
 * The display cutouts known for one device model: [deviceLabel] names the device, [cutouts] are the
 * cutout shapes the renderer uses for it. The app has no preset for most devices (null).
 */
data class DisplayCutoutsPreset(val deviceLabel: String, val cutouts: DisplayCutouts?)
