/*
 * Plots live azimuth readings from smoothedSensorRepository on a line chart and can record them to
 * a CSV file. onCreateView styles the chart and fixes the right axis to the range -1 to 1.
 * onViewCreated wires the controls, builds one data set per entry in sensorLabels, and starts
 * observing the repository. smoothedSensorRepository must be assigned before onViewCreated runs.
 * Each reading passes through sensorObserver, which appends a point via addEntry and, while
 * recording is on, a CSV line. The save button switches recording on and off, and a file is
 * written each time recording stops.
 */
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
import app.wallpapers.support.WallpaperRemixKt.getLifecycleScope
import sensorgraph.TimeAxisFormatter
import sensorgraph.saveRecords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import sensor.rotation.AccelerationInfo
import sensor.rotation.RotationFlickDetector
import sensor.rotation.RotationScaleInfo
import sensors.SensorRepository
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
    /**
     * -1 means no reading has arrived yet, so the next reading becomes time zero.
     */
    private var startTimestamp = -1L
    private var autoScroll = true

    var sensorRepository: SensorItem? = null
    lateinit var smoothedSensorRepository: SensorRepository

    private val rawCsvHeader = "magnitude,magDiff,magnitudePerSecond,X,Y,xDelta,yDelta,timeDiff\n"
    private val rawRecords = ArrayList<String>()
    private val adjustedRecords = ArrayList<String>()

    private var sensorSource = AccelerationInfo.DEFAULT
    private val sourceRaw = 1
    private val sourceAdjusted = 2
    private val sourceMagnitude = 3
    private var activeSensorSource = sensorSource
    /**
     * Holds lines without a trailing newline; the newline is added when the file is saved.
     */
    private val csvLines = mutableListOf<String>()
    /**
     * Its three columns match the three values written per line in sensorObserver.
     */
    private val azimuthCsvHeader = "azimuth,timestamp,linearX\n"

    private val sensorObserver = Observer<RotationScaleInfo> { info ->
        if (startTimestamp == -1L) {
            startTimestamp = info.timestamp
        }

        // Example: start 1_000_000_000 and current 3_500_000_000 give x = 2_500.
        val secondsSinceStart = (info.timestamp - startTimestamp) / 1_000_000f

        if (recording) {
            // If smoothedSensorRepository is not a RotationFlickDetector, the safe call yields
            // null and the third column holds the text "null".
            csvLines.add("${info.azimuth},${info.timestamp},${(smoothedSensorRepository as? RotationFlickDetector)
                ?.filterX?.average(false)}")
        }

        // Index 0 is the AZIMUTH data set built in onViewCreated.
        addEntry(0, secondsSinceStart, info.azimuth.toFloat())

        // The chart must be told about the new entry before it resizes the visible window to at
        // most 5_000 x-units.
        chart.notifyDataSetChanged()
        chart.setVisibleXRangeMaximum(5_000f)

        // keep the latest entries in view
        if (autoScroll) {
            // The 5_000 offset matches the visible range set above. When chart.data.entryCount is 800
            // this gives 8_000 - 5_000 = 3_000; at 500 or less it stays at 0.
            chart.moveViewToX(
                if (chart.data.entryCount <= 500) 0f else chart.data.entryCount * 10f - 5_000f
            )
        }
    }

    /**
     * sensorLabels and sensorColors are parallel: label i is drawn in color i, so sensorColors
     * needs at least as many entries.
     */
    private val sensorLabels = arrayOf("AZIMUTH")
    private val sensorColors = intArrayOf(0x70FF0000)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sensor_graphs, container, false)

        // The !! makes a layout without these ids fail here instead of at first use.
        chart = view.findViewById(R.id.chart)!!
        toggleScrollCheckBox = view.findViewById(R.id.toggleScroll)!!
        val rawCheckBox = view.findViewById<CheckBox>(R.id.rawCheckBox)
        val adjustedCheckBox = view.findViewById<CheckBox>(R.id.adjustedCheckBox)
        saveToFileButton = view.findViewById(R.id.saveToFileButton)!!


        chart.setLogEnabled(true)
        // enable touch gestures
        chart.setTouchEnabled(true)

        // set an empty LineData object
        chart.data = LineData()

        // white value text for every data set
        for (dataSet in chart.lineData.dataSets) {
            dataSet.valueTextColor = Color.WHITE
        }

        chart.description.isEnabled = false
        chart.legend.isEnabled = true
        chart.legend.textColor = Color.WHITE

        chart.xAxis.textColor = Color.WHITE
        chart.xAxis.setDrawGridLines(true)
        chart.xAxis.setAvoidFirstLastClipping(true)
        chart.xAxis.isEnabled = true
        chart.xAxis.valueFormatter = TimeAxisFormatter()

        chart.axisLeft.isEnabled = false

        // fixed right axis range from -1 to 1
        val rightYAxis = chart.axisRight
        rightYAxis.textColor = Color.WHITE
        // Setting the custom flags keeps the chart from recalculating these limits from the data,
        // so the view stays at -1 to 1 even when values fall outside it.
        rightYAxis.mCustomAxisMax = true
        rightYAxis.mAxisMaximum = 1f
        rightYAxis.mAxisRange = abs(1f - rightYAxis.mAxisMinimum)
        rightYAxis.mCustomAxisMin = true
        rightYAxis.mAxisMinimum = -1f
        rightYAxis.mAxisRange = abs(rightYAxis.mAxisMaximum - -1f)
        rightYAxis.setDrawGridLines(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unchecking the box stops sensorObserver from moving the view to the newest entries.
        toggleScrollCheckBox.setOnCheckedChangeListener { _, isChecked ->
            autoScroll = isChecked
        }

        // One button toggles recording. Stopping writes the recorded azimuth lines on Dispatchers.IO,
        // keeping file work off the main thread.
        saveToFileButton.setOnClickListener {
            if (recording) {
                recording = false
                // saveRecords joins without a separator, so each line carries its own "\n".
                val recordedLines = listOf(azimuthCsvHeader) + csvLines.map { "$it\n" }
                getLifecycleScope(this).launch(Dispatchers.IO) {
                    recordedLines.saveRecords()
                }
            }
            else {
                recording = true
            }
        }

        // Tapping the chart unchecks the box, and through the listener above this also turns
        // auto-scroll off.
        chart.setOnClickListener {
            toggleScrollCheckBox.isChecked = false
        }

        // Any existing sets are dropped and the bounds recomputed before the sets for sensorLabels
        // are added.
        chart.lineData?.apply {
            dataSets?.clear()
            calcMinMax()
        }
        for (i in sensorLabels.indices) {
            chart.lineData?.apply {
                val dataSet =
                    LineDataSet(
                        null,
                        sensorLabels[i]
                    )
                // The series is plotted against the fixed right axis, so addEntry updates the
                // right-axis bounds for it.
                dataSet.mAxisDependency = YAxis.AxisDependency.RIGHT

                // mColors is filled only after a non-null list is ensured, so the clear and add
                // below cannot hit null.
                if (dataSet.mColors == null) {
                    dataSet.mColors = mutableListOf()
                }

                dataSet.mColors.clear()
                dataSet.mColors.add(sensorColors[i])
                dataSet.mDrawCircles = false
                dataSet.mDrawCircleHole = (false)
                dataSet.mLineWidth = Utils.convertDpToPixel(1F)
                dataSet.mFillAlpha = 65
                dataSet.mFillColor = Color.rgb(51, 181, 229)
                dataSet.mHighLightColor = Color.WHITE
                dataSet.mValueColors.clear()
                dataSet.mValueColors.add(Color.WHITE)
                dataSet.mValueTextSize = Utils.convertDpToPixel(lineWidth)
                dataSet.mDrawValues = false
                dataSet.mDrawVerticalHighlightIndicator = true
                dataSet.mDrawHorizontalHighlightIndicator = true
                dataSet.mDrawIcons = false
                dataSet.mDrawHorizontalHighlightIndicator = false
                dataSet.mDrawFilled = false

                // The set is empty here, so this only brings the data's bounds in line before the
                // set is attached.
                calcMinMax(dataSet)
                this.mDataSets.add(dataSet)
            }
        }

        // Resetting this makes the first reading after view creation plot at x = 0.
        startTimestamp = -1L

        chart.highlightValue(null, false)

        sensorValuesA.fill(0f)
        pointIndex = 0

        // smoothedSensorRepository must already be set, or this lateinit access throws.
        smoothedSensorRepository.rotationScaleInfo()
            .observe(viewLifecycleOwner, sensorObserver)
    }

    /**
     * Appends a point to the data set at index type and widens the cached bounds of the whole data
     * in place instead of recalculating them.
     */
    private fun addEntry(
        type: Int,
        x: Float,
        y: Float
    ) {
        val data = chart.lineData
        if (data != null) {
            val entry = com.github.mikephil.charting.data.Entry(x, y)

            // An index outside 0 until size only logs an error, and the point is dropped.
            if (data.dataSets.size > type && type >= 0) {
                val set: ILineDataSet = data.dataSets[type] as ILineDataSet
                // Bounds change only when the set accepts the entry. Example: with mYMax 0.2, an
                // entry y of 0.4 raises mYMax to 0.4.
                if (set.addEntry(entry)) {
                    val axisDependency = set.axisDependency

                    // modify the range
                    if (data.mYMax < entry.y) {
                        data.mYMax = entry.y
                    }

                    if (data.mYMin > entry.y) {
                        data.mYMin = entry.y
                    }

                    if (data.mXMax < entry.x) {
                        data.mXMax =
                            entry.x
                    }

                    if (data.mXMin > entry.x) {
                        data.mXMin = entry.x
                    }

                    // Only the bounds of the axis the set is plotted against are widened; every
                    // set built in onViewCreated uses the right axis, so the else branch runs for
                    // them.
                    if (axisDependency == YAxis.AxisDependency.LEFT) {
                        if (data.mLeftAxisMax < entry.y) {
                            data.mLeftAxisMax =
                                entry.y
                        }

                        if (data.mLeftAxisMin > entry.y) {
                            data.mLeftAxisMin =
                                entry.y
                        }
                    } else {
                        if (data.mRightAxisMax < entry.y) {
                            data.mRightAxisMax =
                                entry.y
                        }

                        if (data.mRightAxisMin > entry.y) {
                            data.mRightAxisMin =
                                entry.y
                        }
                    }
                }
            } else {
                Log.e("addEntry", "Cannot add Entry because dataSetIndex too high or too low.")
            }
        }
    }
}
