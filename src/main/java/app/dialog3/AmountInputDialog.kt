/*
 * Shows a bottom-anchored, full-width dialog where the user enters an amount, up to a given
 * balance, behind a switch. The factory puts balance, count and symbol into the arguments bundle,
 * and onViewCreated reads them to fill the labels and wire the clicks. A text watcher caps input
 * at the balance while it is typed, and onConfirm checks the amount again before passing it on.
 * Each path that closes the dialog posts the matching listener call to the main looper and then
 * dismisses it.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.SwitchFormDataBinding
import android.os.Handler
import android.os.Looper
import app.ui.holder.AppStyles
import com.soldedex.iso.dbcore.R
import java.math.BigDecimal

class AmountInputDialog : BaseEmitterDialog<String>() {

   /**
    * Set by the caller. When it is null the dialog still closes, but no one is told the outcome.
    */
   var listener: AccountListDialogListener? = null
    /**
     * Assigned in onCreateView. AmountTextWatcher reads it too, so neither the watcher nor the
     * clicks may run before the view exists.
     */
    lateinit var binding: SwitchFormDataBinding
    override   fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         binding = SwitchFormDataBinding.inflate(inflater, container, false)
         return binding.root
     }


    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override   fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(DialogKeyListener(this) )
       val  balance = arguments?.getString("balance" )
         val resourcesNum =  arguments?.getString("resourcesNum"  )
         val symbol =  arguments?.getString("symbol"  )
         // getInt with a default never returns null, so the elvis fallback only applies when the
         // arguments bundle itself is null.
         val precision =   arguments?.getInt("precision", 4  ) ?:4
        AppStyles.setDecimalLimit(binding.inputField, precision, 18)
        binding.subtitleText.text = "$resourcesNum $symbol"
        // The hint shows the formatted available balance followed by the symbol.
        binding.inputField.hint  = "${resources.getString(R.string.dialog_txt_available, balance )} $symbol"
        binding.titleText.text=resources.getString(R.string.dialog_txt_vote_hint,symbol)
        // The balance text fills the field with the whole balance, cursor at the end.
        binding.detailText.setOnClickListener {
            binding.inputField.setText(balance)
            binding.inputField.setSelection(binding.inputField.text?.length ?: 0)
        }
        binding.icon.setOnClickListener {
            // Posting defers the callback to a later main-loop pass, after dismiss() has run.
            Handler(Looper.getMainLooper()).post { listener?.onClickClose() }
            dismiss()
        }
        binding.contentLayout.visibility =View.GONE
        // The amount row shows while the switch is on; the switch itself toggles on its own.
        binding.toggleSwitch.setOnClickListener {
            binding.contentLayout.visibility = if (binding.toggleSwitch.isChecked) View.VISIBLE else View.GONE
        }
        binding.actionButton.setOnClickListener { onConfirm(balance) }
        binding.inputField.addTextChangedListener (  AmountTextWatcher( balance ,this)  )
    }


    /**
     * With the switch on, a positive amount within the balance goes to onDetermine; zero or text
     * that is not a number shows an error, an amount above the balance shows the insufficient-
     * balance toast, and the dialog stays open. With the switch off, onGetWeight runs. The
     * listener runs after the dialog is dismissed.
     */
    private fun onConfirm(balance: String?) {
        if (binding.toggleSwitch.isChecked) {
            val amount = try {
                BigDecimal(binding.inputField.text.toString())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            // This accepts only amounts greater than zero. For example, "0" compares to 0, "-1"
            // compares to -1 and "abc" falls back to zero, so all three show the error. "2.5"
            // compares to 1 and goes on.
            if (amount.compareTo(BigDecimal("0.0000")) != 0 && amount.compareTo(BigDecimal("0.0000")) != -1) {
                // With a balance of "10", an amount of 12 gives -1 and shows the toast. An amount
                // of exactly 10 gives 0 and is accepted.
                if (BigDecimal(balance).compareTo(amount) == -1) {
                    ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient)
                } else {
                    // toPlainString keeps the value out of exponent form, so 1E+3 is sent as
                    // "1000".
                    Handler(Looper.getMainLooper()).post { listener?.onDetermine(amount.toPlainString()) }
                    dismiss()
                }
            } else {
                ToastHelper.getInstance().show(R.string.dialog_txt_err_num)
            }
        } else {
            Handler(Looper.getMainLooper()).post { listener?.onGetWeight() }
            dismiss()
        }
    }

    interface AccountListDialogListener {
        fun onDetermine(account: String)

        fun onClickClose()

        fun onGetWeight()
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    companion object Factory{
        /**
         * Precision is not put in the bundle, so dialogs built here use the default of 4 places.
         */
        fun newInstance(balance :String , resourcesNum:String ,symbol:String):AmountInputDialog {
            val  dialog =AmountInputDialog()
            val args = Bundle()
            args.putString("balance", balance)
            args.putString("resourcesNum", resourcesNum)
            args.putString("symbol", symbol)
            dialog.arguments = args
            return dialog
        }
    }
    /**
     * Runs on every edit of the input field. It writes back into the dialog's binding whenever the
     * typed value is more than the balance.
     */
    class AmountTextWatcher(private val balance :String? ,private val dialog: AmountInputDialog): TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
         }
        override fun onTextChanged(  s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // Blank text is skipped, so the user can clear the field without it being refilled.
            if (s != null && !s.isBlank()) {
                val input = try {
                    BigDecimal(s.toString())
                } catch (e: Exception) {
                    // Text that does not parse, such as ".", is compared as zero and normally
                    // stays as typed.
                    BigDecimal("0")
                }
                // Caps the entered amount at the available balance
                if ( BigDecimal(balance!!).compareTo(input) == -1)   {
                    // With a balance of "5", typing "7" gives -1, so the field is reset to "5".
                    // That setText fires this watcher again. The balance then compares equal to
                    // itself, so the reset does not repeat.
                    dialog.binding.inputField.setText(balance)
                    dialog.binding.inputField.setSelection(balance?.length ?:0) // Moves cursor to the end

                }
            }

        }
    }
}
