package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The base of the app's fragments: the view is the subclass's [binding] root.
 */
abstract class BaseFragment : Fragment() {

    abstract val binding: ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    /** The status bar of [activity] takes [color], as on the screens. */
    fun setStatusBarColor(color: Int, activity: Activity) = BaseActivity2.setStatusBarColor(color, activity)
}
