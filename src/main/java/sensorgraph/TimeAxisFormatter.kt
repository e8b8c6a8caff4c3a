package sensorgraph

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

/** Labels the sensor graph's time axis: x is in milliseconds since the first sample, shown in seconds. */
class TimeAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.US, "%.1fs", value / 1000f)
}
