package pipeline

import telmeto.render.renderer.SceneRenderer

/**
 * Keeps the renderer's rotation observer on the sensor repository only while sensors are enabled
 * and the motion intensity is not 0 (called with each change of either preference, and once
 * directly). Main thread.
 */
class RotationObserverUpdater(private val renderer: SceneRenderer) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val rotation = renderer.smoothedSensorRepository.rotation()
        rotation.removeObserver(renderer.rotationObserver)
        if (renderer.userPreferences.sensorsEnabled().value() && renderer.motionIntensity() != 0.0) {
            rotation.observeForever(renderer.rotationObserver)
        }
    }
}
