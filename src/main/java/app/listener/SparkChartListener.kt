/*
 * Mirrors a spark chart's scrubbing into its binding. While scrubbing, the scrub layout shows the
 * touched point's time and value; otherwise the normal layout is shown again.
 */
package app.listener

import android.view.View
import app.binding.SparkChartBinding
import app.util.AppUtils
import com.soldedex.iso.uicore.widget.chart.SparkView

class SparkChartListener(@JvmField val binding: SparkChartBinding) : SparkView.OnScrubListener {
    /**
     * Only Pair data is shown. first must be a numeric string and second a Number displayed as a
     * Double; for example, 3 displays as "3.0".
     */
    override fun onScrubbed(data: Any?) {
        (data as? Pair<*, *>)?.also {
            binding.apply {
                tvTime.text = AppUtils.formatDateTimeMinutes((it.first as String).toLong())
                tvValue.text = (it.second as Number).toDouble().toString()
            }
        }
    }

    override fun onScrubStateChanged(isScrolling: Int) {
        // Zero means scrubbing stopped, and any other value counts as scrubbing.
        if (isScrolling == 0) {
            binding.layoutNormal.visibility = View.VISIBLE
            binding.layoutScrub.visibility = View.INVISIBLE
        } else {
            // INVISIBLE keeps each layout's space, so switching does not shift the surrounding
            // views.
            binding.layoutNormal.visibility = View.INVISIBLE
            binding.layoutScrub.visibility = View.VISIBLE
        }
    }
}
