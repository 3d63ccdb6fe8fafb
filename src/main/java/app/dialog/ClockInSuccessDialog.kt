/*
 * Shows a centered, non-cancelable check-in summary. onCreate reads a ClockInSuccess from the
 * "info" argument. onViewCreated turns it into one step marker per day, plus a subtitle, a title
 * and a progress position on the slide step view. The close icon only dismisses the dialog. The
 * action button dismisses it and then routes to the dApp page with redirectUrl.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.binding.ClockInSlideBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.ClockInSuccess
import io.solvotec.application.view.widget.ClockInSlideStepView
import app.util.TextFormatter

class ClockInSuccessDialog : DialogFragment() {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    val redirectUrl = "https://api.wallet.example/dappstore/app/redirect/10000673"
    lateinit var binding: ClockInSlideBinding
    /**
     * Null when the "info" argument is missing or is not a ClockInSuccess; the view setup then
     * skips all filling and only wires the two click listeners.
     */
    var clockInSuccess: ClockInSuccess? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clockInSuccess = arguments?.getSerializable("info") as? ClockInSuccess
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ClockInSlideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        dialog?.setCancelable(false)
        val window = dialog?.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // The window gets a transparent background and full width before super.onStart, so only
        // the inflated layout's own drawing shows across the screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener { dismiss() }
        clockInSuccess?.let {
            val markerInfos = arrayListOf<ClockInSlideStepView.MarkerInfo>()
            // Without a config, every marker has an empty label. With a config, a score of 0 also
            // gives an empty label and 5 gives "+5". The day text wraps by countDay, so with
            // countDay 7 the config entry at index 8 reads day 2.
            if (it.clockInConfig == null) {
                (0 until it.countDay).forEach { index ->
                    markerInfos.add(
                        ClockInSlideStepView.MarkerInfo(
                            "",
                            getString(R.string.community_check_in_day, index % it.countDay + 1)
                        )
                    )
                }
            } else {
                it.clockInConfig.configs.forEachIndexed { index, configBean ->
                    markerInfos.add(
                        ClockInSlideStepView.MarkerInfo(
                            if (configBean.score == DEFAULT_ZERO) "" else "+${configBean.score}",
                            getString(R.string.community_check_in_day, index % it.countDay + 1)
                        )
                    )
                }
            }
            //设置标题
            binding.subtitleText.text =
                getString(R.string.community_check_in_rule, it.countDay)
            //设置当前进去
            val progress = if (it.signDays < 1 || it.signDays % it.countDay != 0) {
                it.signDays % it.countDay
            } else {
                it.countDay
            }
            binding.titleText.text =
                TextFormatter.format(getString(R.string.community_check_in_day_desc, it.signDays))
            // The step view counts from zero, so progress 3 of 7 becomes 2.0 against a max of 6.
            binding.slideStepView.progress = (progress - 1).toDouble()
            binding.slideStepView.max = it.countDay - 1
            binding.slideStepView.markerInfos = markerInfos
        }
        // Closes, then opens the redirect page in the dApp browser.
        binding.actionButton.setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/main/activity/dapp/api").withString("url", redirectUrl).navigation()
        }
    }

}
