/*
 * Shows a bottom dialog offering two choices for a named item and reports the choice as a string
 * through the emitter from BaseEmitterDialog. onCreateView inflates the layout, and onViewCreated
 * fills three texts from the "name" and "symbol" arguments and wires the rows. The left row emits
 * "0", the right row emits "1", and each then completes the emitter and closes. icon1 and title
 * close the dialog without emitting anything.
 */
package app.dialog3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MultiFieldBindingBase
import com.soldedex.iso.dbcore.R

class PledgeDialog : BaseEmitterDialog<String>() {

    lateinit var binding: MultiFieldBindingBase

    /**
     * The JVM setter is renamed so it does not take the name setCancelable.
     */
    @set:JvmName("setCancelableFlag")
    var cancelable = true
    var listener: OnDetermineListener? = null
    /** Whether the right choice's mark (icon3) shows; the left one (icon2) is the checked choice, index 0. */
    var icon3Shown = false
    /**
     * Derived only from icon3Shown: true exactly when the right mark is hidden.
     */
    val checked get() = !icon3Shown
    val determineListener get() = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiFieldBindingBase.inflate(inflater,container,false )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = arguments?.getString("name")
        val symbol = arguments?.getString("symbol")
        binding.footer.text = resources.getString(R.string.plede_dialog_title, name)
        binding.value.text = resources.getString(R.string.plede_dialog_type_one, symbol)
        binding.subtitle.text = resources.getString(R.string.plede_dialog_type_two, symbol)
        binding.icon1.setOnClickListener { dismiss() }
        binding.rowLeft.setOnClickListener {
            // With no emitter, nothing is sent, but the dialog still closes.
            emitter?.onNext("0")
            emitter?.onComplete()
            dismiss()
        }
        binding.rowRight.setOnClickListener {
            emitter?.onNext("1")
            emitter?.onComplete()
            dismiss()
        }
        binding.title.setOnClickListener { dismiss() }
    }

    /**
     * Touching outside closes the dialog, which, like icon1 and title, emits nothing.
     */
    override fun isTouchOutsideCancelable(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    interface OnDetermineListener{
        fun onDetermine(index: Int)
    }

    companion object
}
