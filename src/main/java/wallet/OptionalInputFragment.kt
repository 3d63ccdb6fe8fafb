/*
 * Fragment showing a grid of twelve text inputs whose contents live in the values list.
 * onViewCreated fills values once and hands that same list to a new InputGridAdapter. Each cell's
 * TextWatcher writes edits back into the list, and pendingValues can preload cells on the next
 * getView pass. EditorActionListener closes the keyboard when the last cell's Done action fires.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.activity.BaseFragment
import config.AgreementConfig
import app.ui.binding.LinearGridBinding
import com.soldedex.iso.uicore.widget.FontCheckBox
import com.soldedex.iso.uicore.widget.FontTextView
import kotlin.jvm.internal.Ref

class OptionalInputFragment : BaseFragment() {
	// inflate the layout and bind its required views
	override val binding: LinearGridBinding by lazy {
		val view = layoutInflater.inflate(2131558721, null, false)
		var missingId = 2131362160
		val checkBox = ViewBindings.findChildViewById<FontCheckBox>(view, 2131362160)
		if (checkBox != null) {
			missingId = 2131362161
			if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362161) != null) {
				missingId = 2131362573
				val gridView = ViewBindings.findChildViewById<GridView>(view, 2131362573)
				if (gridView != null) {
					missingId = 2131363478
					val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131363478)
					if (titleText != null) {
						return@lazy LinearGridBinding(view as LinearLayout, checkBox, gridView, titleText)
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	/**
	 * Kept across view recreation, so text typed before the view was destroyed is shown again by
	 * the new adapter.
	 */
	private var values = ArrayList<String>()
	var adapter: InputGridAdapter? = null

	companion object {
		const val initialInputCount = 0
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.titleText.setOnClickListener(AgreementConfig.agreementClick)
		// Filled only once. After that, the existing entries, edited or not, are reused.
		if (values.isEmpty()) {
			for (i in 0..11) {
				values.add("")
			}
		}
		adapter = InputGridAdapter(context, values)
		binding.gridView.adapter = adapter
	}

	fun getViewBinding(): LinearGridBinding = binding

	/**
	 * Adapter over the shared string list. getItem returns the position, not the string.
	 */
	inner class InputGridAdapter(context: Context?, list: ArrayList<String>) : BaseAdapter() {
		var list: ArrayList<String>? = null
		var context: Context? = null
		/**
		 * When non-empty, getView shows these values instead of list and copies each one into
		 * list. It needs an entry for every position that gets drawn.
		 */
		var pendingValues: ArrayList<String> = ArrayList()

		init {
			this.list = list
			this.context = context
		}

		override fun getCount(): Int {
			return list!!.size
		}

		override fun getItem(position: Int): Any {
			return position
		}

		override fun getItemId(position: Int): Long {
			return position.toLong()
		}

		/**
		 * convertView is not used. Each call inflates a new row with its own EditText, watcher and
		 * editor listener.
		 */
		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			// The Ref lets the EditorActionListener reach the holder that is filled in below.
			val holder: Ref.ObjectRef<InputHolder?> = Ref.ObjectRef()
			if (holder.element != null) {
				throw NullPointerException()
			}
			val view = LayoutInflater.from(context).inflate(R.layout.item_input_grid, null)
			holder.element = InputHolder()
			holder.element!!.edContent = view.findViewById<EditText>(R.id.edContent)
			if (pendingValues.isNotEmpty()) {
				holder.element!!.edContent.setText(pendingValues.get(position))
				list!!.set(position, pendingValues.get(position))
				// Position 11 is the last of the twelve cells. After it is drawn, pendingValues is
				// emptied and later calls read from list.
				if (position == 11) {
					pendingValues.clear()
				}
			} else {
				holder.element!!.edContent.setText(list!!.get(position))
			}
			val watcher: TextWatcher = object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					if (TextUtils.isEmpty(s.toString())) {
						// Empty text is stored as an empty string, the same value each slot starts
						// with.
						list!!.set(position, "")
					} else {
						list!!.set(position, s.toString());
					}
				}

				override fun beforeTextChanged(
					sequence: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) = Unit

				override fun onTextChanged(
					sequence: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) = Unit
			}
			// With twelve entries, only position 11 gets Done, which EditorActionListener handles.
			// All other cells get Next.
			holder.element!!.edContent.imeOptions =
				if (position == list!!.size - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
			holder.element!!.edContent.addTextChangedListener(watcher)
			holder.element!!.edContent.setOnEditorActionListener(EditorActionListener(this, holder))
			return view
		}

		inner class InputHolder {
			lateinit var edContent: EditText
		}

	}
}
