package telmeto.settings.sensor

import base.BaseFragment
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ToggleButton
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.LineChart
import com.telmeto.swirlwalls.R
import app.wallpapers.support.getLifecycleScope
import sensorgraph.TimeAxisFormatter
import sensorgraph.saveRecords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fe.i_2
import ge.g_2
import ge.h_2
import ke.d_2
import pe.f_2
import sensor.rotation.AccelerationInfo
import sensor.rotation.RotationFlickDetector
import sensor.rotation.RotationScaleInfo
import sensor.rotation.RotationSource
import sensor.rotation.SensorItem
import kotlin.math.abs

class SensorGraphsFragment : BaseFragment() {

    private lateinit var chart: LineChart
    private lateinit var toggleScrollCheckBox: CheckBox
    private lateinit var saveToFileButton: ToggleButton

    private val dataColumns = 2

    private var pointIndex = 0
    private val lineWidth = 9f
    private val bufferSize = 20
    private val sensorValuesA = FloatArray(bufferSize)
    private val sensorValuesB = FloatArray(bufferSize)
    private val sensorValuesC = FloatArray(bufferSize)

    private var recording = false
    private var startTimestamp = -1L
    private var autoScroll = true

    var sensorRepository: SensorItem? = null
    /**
     * Must be assigned before onViewCreated, which reads it to start observing; otherwise lateinit
     * access throws.
     */
    lateinit var smoothedSensorRepository: RotationSource

    private val rawCsvHeader = "magnitude,magDiff,magnitudePerSecond,X,Y,xDelta,yDelta,timeDiff\n"
    private val rawRecords = ArrayList<String>()
    private val adjustedRecords = ArrayList<String>()

    private var sensorSource = AccelerationInfo.DEFAULT
    private val sourceRaw = 1
    private val sourceAdjusted = 2
    private val sourceMagnitude = 3
    private var activeSensorSource = sensorSource
    private val csvLines = mutableListOf<String>()
    private val azimuthCsvHeader = "azimuth,timestamp,linearX\n"

    private val sensorObserver = Observer<RotationScaleInfo> { info ->
        if (startTimestamp == -1L) {
            startTimestamp = info.timestamp
        }

        // E.g. a timestamp 2_500_000 past the first sample plots at x = 2.5.
        val secondsSinceStart = (info.timestamp - startTimestamp) / 1_000_000f

        if (recording) {
            // The third column is written as "null" when the source is not a RotationFlickDetector
            // or filterX is null.
            csvLines.add("${info.azimuth},${info.timestamp},${(smoothedSensorRepository as? RotationFlickDetector)
                ?.filterX?.average(false)}")
        }

        addEntry(0, secondsSinceStart, info.azimuth.toFloat())

        chart.h()
        chart.setVisibleXRangeMaximum(5_000f)

        // keep the latest entries in view
        if (autoScroll) {
            // The 5_000 offset matches the visible range set above. When chart.data.e() is 800
            // this gives 8_000 - 5_000 = 3_000; at 500 or less it stays at 0.
            chart.n(
                if (chart.data.e() <= 500) 0f else chart.data.e() * 10f - 5_000f
            )
        }
    }

    private val sensorLabels = arrayOf("AZIMUTH")
    private val sensorColors = intArrayOf(0x70FF0000)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sensor_graphs, container, false)

        chart = view.findViewById(R.id.chart)
        toggleScrollCheckBox = view.findViewById(R.id.toggleScroll)
        val rawCheckBox = view.findViewById<CheckBox>(R.id.rawCheckBox)
        val adjustedCheckBox = view.findViewById<CheckBox>(R.id.adjustedCheckBox)
        saveToFileButton = view.findViewById(R.id.saveToFileButton)


        chart.setLogEnabled(true)
        // enable touch gestures
        chart.setTouchEnabled(true)

        // set an empty LineData object
        chart.data = g_2()

        // white value text for every data set
        for (dataSet in chart.lineData.i) {
            dataSet.v(Color.WHITE)
        }

        chart.description.a = false
        chart.legend.a = true
        chart.legend.e = Color.WHITE

        chart.xAxis.e = Color.WHITE
        chart.xAxis.p = true
        chart.xAxis.C = true
        chart.xAxis.a = true
        chart.xAxis.f = TimeAxisFormatter()

        chart.axisLeft.a = false

        // fixed right axis range from -1 to 1
        val rightYAxis = chart.axisRight
        rightYAxis.e = Color.WHITE
        rightYAxis.x = true
        rightYAxis.y = 1f
        rightYAxis.A = abs(1f - rightYAxis.z)
        rightYAxis.w = true
        rightYAxis.z = -1f
        // Recomputed now that z is -1, so A ends as abs(1 - -1) = 2, replacing the earlier value.
        rightYAxis.A = abs(rightYAxis.y - -1f)
        rightYAxis.p = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toggleScrollCheckBox.setOnCheckedChangeListener { _, isChecked ->
            autoScroll = isChecked
        }

        // One button toggles recording. Stopping writes rawRecords on Dispatchers.IO, keeping file
        // work off the main thread.
        saveToFileButton.setOnClickListener {
            if (recording) {
                recording = false
                getLifecycleScope(this).launch(Dispatchers.IO) {
                    rawRecords.saveRecords()
                }
            }
            else {
                recording = true
            }
        }

        chart.setOnClickListener {
            // Goes through the checkbox so its listener also clears autoScroll.
            toggleScrollCheckBox.isChecked = false
        }

        // Existing data sets are dropped first so a recreated view does not add a second AZIMUTH
        // set.
        chart.lineData?.apply {
            i?.clear()
            a()
        }
        for (i in sensorLabels.indices) {
            chart.lineData?.apply {
                val dataSet =
                    h_2(
                        null,
                        sensorLabels[i]
                    )
                dataSet.d = i_2.a_2.RIGHT

                if (dataSet.a == null) {
                    dataSet.a = mutableListOf()
                }

                dataSet.a.clear()
                dataSet.a.add(sensorColors[i])
                dataSet.I = false
                dataSet.J = (false)
                dataSet.z = f_2.d(1F)
                dataSet.y = 65
                dataSet.x = Color.rgb(51, 181, 229)
                dataSet.t = Color.WHITE
                dataSet.b_5.clear()
                dataSet.b_5.add(Color.WHITE)
                dataSet.m = f_2.d(lineWidth)
                dataSet.j = false
                dataSet.u = true
                dataSet.v = true
                dataSet.k = false
                dataSet.v = false
                dataSet.A = false

                b(dataSet)
                this.i.add(dataSet)
            }
        }

        // Reset so the first sample reaching the new view sets the time origin again.
        startTimestamp = -1L

        chart.f(null, false)

        sensorValuesA.fill(0f)
        pointIndex = 0

        // Started last because the observer adds to data set 0, which must exist by now; otherwise
        // addEntry only logs an error.
        smoothedSensorRepository.rotationScaleInfo()
            .observe(viewLifecycleOwner, sensorObserver)
    }

    /**
     * type is a data set index. A null lineData drops the point silently; an out-of-range index
     * logs and drops it.
     */
    private fun addEntry(
        type: Int,
        x: Float,
        y: Float
    ) {
        val data = chart.lineData
        if (data != null) {
            val entry = ge.f_2(x, y)

            if (data.i.size > type && type >= 0) {
                val set: d_2 = data.i[type] as d_2
                // Bounds are only widened, never narrowed, and only when set.P(entry) returns
                // true.
                if (set.P(entry)) {
                    val axisDependency = set.X()

                    // modify the range
                    if (data.a < entry.a()) {
                        data.a = entry.a()
                    }

                    if (data.b > entry.a()) {
                        data.b = entry.a()
                    }

                    if (data.c < entry.b()) {
                        data.c =
                            entry.b()
                    }

                    if (data.d > entry.b()) {
                        data.d = entry.b()
                    }

                    // Sets built in onViewCreated all use RIGHT, so for them only g and h change.
                    if (axisDependency == i_2.a_2.LEFT) {
                        if (data.e < entry.a()) {
                            data.e =
                                entry.a()
                        }

                        if (data.f > entry.a()) {
                            data.f =
                                entry.a()
                        }
                    } else {
                        if (data.g < entry.a()) {
                            data.g =
                                entry.a()
                        }

                        if (data.h > entry.a()) {
                            data.h =
                                entry.a()
                        }
                    }
                }
            } else {
                Log.e("addEntry", "Cannot add Entry because dataSetIndex too high or too low.")
            }
        }
    }
}
