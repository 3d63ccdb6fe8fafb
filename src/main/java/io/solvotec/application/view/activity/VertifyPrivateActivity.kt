package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.activity.BaseActivity2
import app.dialog3.MessageDialog
import app.listener.ClickHandler
import app.listener.DispatchClickListener
import app.listener.ViewClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R

/**
 * 私钥验证页面: the private key just backed up (extra [dataKey], sent by the private-key backup
 * screen for a result) is typed again; a match shows [verifyDialog], whose button returns
 * RESULT_OK (DispatchClickListener kind 4).
 */
@Route(path = "/main/activity/verify/private")
class VertifyPrivateActivity : BaseActivity2() {

    /** Intent extra key holding the private key to compare with. */
    val dataKey: String = "mdata"

    class Binding(
        private val rootView: View,
        @JvmField val backButton: View,
        @JvmField val privateKeyInput: EditText,
        @JvmField val confirmButton: View
    ) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_vertify_private, null, false)
                return Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.inputField),
                    root.findViewById(R.id.submitButton))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    /** The success dialog (ClickHandler kind 17 builds and shows it when the keys match). */
    val verifyDialog: MessageDialog.MessageDialogBuilder by lazy {
        MessageDialog.newBuilder(this).apply {
            name = "verifyPrivate"
            message = getString(R.string.verify_private_key_success)
            buttonText = getString(R.string.confirm)
            clickListener = DispatchClickListener(this@VertifyPrivateActivity, 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.backButton.setOnClickListener(ViewClickHandler(this, 11))
        binding.confirmButton.setOnClickListener(ClickHandler(this, 17))
    }
}
