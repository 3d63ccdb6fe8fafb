/*
 * Presents an upgrade notice built from an UpgradeBean kept in the fragment arguments.
 * onViewCreated reads the bean back, shows its content and picks between two layouts: a forced
 * upgrade shows labelOne and hides content, otherwise the reverse. Both download labels open
 * fileUrl for viewing, and only a non-forced upgrade then closes. The title text dismisses, and
 * outside taps never cancel.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.dialog3.BaseEmitterDialog
import app.ui.binding.InfoBinding
import com.soldedex.iso.netcore.bean.UpgradeBean

class UpgradeDialogFragment : BaseEmitterDialog<String>() {

    companion object Factory {

        /**
         * Keeping the bean in the arguments under "bean" rather than in a field lets the system
         * rebuild the fragment with it.
         */
        fun newInstance(bean: UpgradeBean): UpgradeDialogFragment {
            val dialogFragment = UpgradeDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("bean", bean)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

    }

    lateinit var binding: InfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener {
            dismiss()
        }
        // A missing bean leaves the text null and falls to the non-forced layout, since
        // null?.isForced is not true.
        val bean = arguments?.getParcelable<UpgradeBean>("bean")
        binding.labelThree.text = bean?.content
        if (bean?.isForced == true) {
            binding.labelOne.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
        } else {
            binding.labelOne.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }
        binding.labelOne.setOnClickListener {
            openDownloadUrl(bean)
        }
        binding.labelTwo.setOnClickListener {
            openDownloadUrl(bean)
        }
    }

    fun openDownloadUrl(bean: UpgradeBean?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(bean?.fileUrl)
        intent.data = uri
        startActivity(intent)
        // a forced upgrade keeps the dialog open
        if (bean?.isForced != true) {
            dismiss()
        }
    }

    override fun isTouchOutsideCancelable(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
