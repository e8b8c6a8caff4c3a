package geometry

/** A point or offset in float coordinates (pixels or normalized, by context). */
data class Point2(@JvmField val x: Float, @JvmField val y: Float)
