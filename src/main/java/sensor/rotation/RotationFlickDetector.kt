package sensor.rotation

/** The smoothed rotation sensor that detects flicks of the device (its tilt filters are filterX and filterY). */
typealias RotationFlickDetector = WindowRotationSensor
