/*
 * Presents a list of tokens in a bottom sheet and hands the tapped token to the caller. The
 * initializer binds the views, wires the close button and fills a TokenAdapter with the entries of
 * data. A selection runs onSelect and then dismisses the sheet.
 */
package app.dialog

import app.util.AppUtils
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListImageBinding
import app.util2.CoreUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soldedex.iso.dbcore.table.TokenTable

class TokenPickerDialog(
    context: Context,
    data: List<TokenTable>,
    onSelect: (TokenTable) -> Unit
) : BottomSheetDialog(context, 2131951901) {

    init {
        // Inflates the sheet layout and binds its required views
        val binding = run {
            val view = layoutInflater.inflate(2131558666, null, false)
            // id tracks the lookup in progress, so a failure reports the missing resource by name.
            var id = 2131361988
            val close = ViewBindings.findChildViewById<ImageView>(view, id)
            if (close != null) {
                id = R.id.line1
                // This view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                    id = 2131363286
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (list != null) {
                        return@run ListImageBinding(view as LinearLayout, close, list)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        setContentView(binding.root)

        AppUtils.setOnDebouncedClickListener(binding.close) {
            dismiss()
        }

        // The list needs a layout manager before it can lay out any rows.
        binding.list.layoutManager = LinearLayoutManager(context)

        val adapter = TokenAdapter { token ->
            onSelect(token)
            dismiss()
        }.apply {
            // Clearing first makes items match data exactly, and an empty data gives an empty
            // sheet.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        binding.list.adapter = adapter
    }
}
