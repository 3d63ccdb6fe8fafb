/*
 * Handles confirmation in the address selection dialog: it closes the dialog, returns the chosen
 * item's second and third values as an OK result, and finishes the activity behind the adapter.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import dialog.AddressSelectDialog as SelectItemDialog

class AddressPickListener(
    private val dialog: SelectItemDialog,
    private val items: ArrayList<Triple<String?, String?, String?>>,
    private val addressActivity: AddressListActivity.ContactIndexAdapter
) :
    SelectItemDialog.OnDetermineListener {
    override fun onDetermine(position: Int) {
        dialog.dismiss()
        val intent = Intent()
        // The "data" and "memo" extras carry the triple's second and third values, and the first
        // value is not returned; the adapter's context must be an AppCompatActivity for the casts
        // below.
        intent.putExtra("data", items[position].second)
        intent.putExtra("memo", items[position].third)
        (addressActivity.context as AppCompatActivity).setResult(Activity.RESULT_OK, intent)
        (addressActivity.context as AppCompatActivity).finish()
    }
}
