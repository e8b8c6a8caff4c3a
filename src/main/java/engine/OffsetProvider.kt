package engine

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The launcher's horizontal wallpaper offset (0 = first home page, 1 = last), as the wallpaper
 * engine reports it (normalOffset), and the offset of the wallpaper preview (previewOffset).
 * offsetScale is the offset step between two home pages (1 with two pages, 0.25 with five).
 */
class OffsetProvider {
    private val normal = MutableLiveData<Double>()
    private val preview = MutableLiveData<Double>()

    val normalOffset: LiveData<Double>
        get() = normal

    val previewOffset: LiveData<Double>
        get() = preview

    @Volatile
    var offsetScale: Double = 1.0
        private set

    /** From WallpaperService.Engine.onOffsetsChanged: xOffset and xOffsetStep. */
    fun onOffsetsChanged(xOffset: Float, xOffsetStep: Float) {
        if (xOffsetStep > 0f && xOffsetStep <= 1f) {
            offsetScale = xOffsetStep.toDouble()
        }
        set(normal, xOffset.toDouble())
    }

    fun setPreviewOffset(offset: Double) {
        set(preview, offset)
    }

    private fun set(data: MutableLiveData<Double>, value: Double) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
