/*
 * Builds the view binding for an account or public key entry screen and sets the input hint from
 * the chain passed in the arguments. The binding is created lazily on first access by inflating a
 * layout and looking up four required child views, failing fast if any is absent. Once the view
 * exists, the hint is picked from the network's base chain and a click listener is attached to the
 * caption text.
 */
package wallet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.activity.BaseFragment
import app.ui.binding.CheckboxEditBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.uicore.widget.FontCheckBox
import com.soldedex.iso.uicore.widget.FontTextView

class AccountInputFragment : BaseFragment() {

    /**
     * Each lookup first sets missingId, so a failure reports the first view that could not be
     * found, not a later one.
     */
    private val bindingLazy by lazy {
        val view = layoutInflater.inflate(2131558723, null, false)
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = 2131362160
        val checkBox = ViewBindings.findChildViewById<FontCheckBox>(view, 2131362160)
        if (checkBox != null) {
            missingId = 2131362161
            // This container is only checked for presence; it is not passed into the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362161) != null) {
                missingId = 2131362395
                val inputField = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362395)
                if (inputField != null) {
                    missingId = 2131363478
                    val captionText = ViewBindings.findChildViewById<FontTextView>(view, 2131363478)
                    if (captionText != null) {
                        // The inflated root is cast to LinearLayout, so the layout's top element
                        // must be one.
                        return@lazy CheckboxEditBinding(view as LinearLayout, checkBox, inputField, captionText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override val binding get() = bindingLazy
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key gives ZERO, which is then resolved with Network.EOS as
        // the second argument.
        val idChain = arguments?.getInt("chain_id", ZERO) ?: ZERO
        val network = Network.getByNetWorkId(idChain, Network.EOS)
        // EOS and IOST base chains get the public key or account hint; every other chain gets the
        // address hint.
        if (network.baseChainId == BaseChain.EOS.id || network.baseChainId == BaseChain.IOST.id){
            binding.inputField.hint = getString(R.string.please_input_pubkey_account)
        } else {
            binding.inputField.hint = getString(R.string.please_input_address)
        }
        binding.captionText.setOnClickListener(ClickHandler.privacyPageOpenVcAlt)
    }

    companion object {
        const val ZERO = 0
    }
}
