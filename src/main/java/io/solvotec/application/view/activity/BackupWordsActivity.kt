/*
 * Shows a recovery phrase as a grid of words. onCreate splits the "mnemonic" intent extra on
 * single spaces into a list and passes that same list to WordListAdapter, which inflates one cell
 * per word. The adapter is then attached to the lazily bound grid. onCreate also starts
 * backupWordsCoroutine on the IO dispatcher inside lifecycleScope, so that work is cancelled when
 * the activity is destroyed, and it wires four click listeners. Any RESULT_OK that comes back from
 * a started activity closes this screen with RESULT_OK as well.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.click2.ViewClickDispatcher
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ViewClickRouter
import app.util.ActivityStack
import app.listener.backupWordsCoroutine
import app.router.Router
import app.ui.binding.GridPanelBinding
import app.util.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.ShadowLayout
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/main/activity/backups/words")
class BackupWordsActivity : BaseActivity2() {

    /**
     * Holds the split words; the adapter's constructor stores this same list object, so the
     * adapter reads these entries directly.
     */
    private lateinit var mnemonicWords: ArrayList<String>
    private lateinit var adapter: WordListAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        Router.getInstance().inject(this)
        mnemonicWords = ArrayList()
        // A missing extra becomes an empty string, which splits into one empty word, so the grid
        // shows a single blank cell; two spaces in a row also give an empty entry, e.g. "a  b"
        // gives ["a", "", "b"].
        mnemonicWords.addAll((intent?.getStringExtra("mnemonic") ?: "").split(" "))

        adapter = WordListAdapter(this, mnemonicWords)
        // A fully transparent drawable, so tapping a cell draws no selection highlight.
        binding.gridView.selector = ColorDrawable(0)
        binding.gridView.adapter = adapter

        lifecycleScope.launch(Dispatchers.IO) {
            backupWordsCoroutine(this@BackupWordsActivity)
        }

        binding.badgeText.setOnClickListener(ViewClickRouter(this, 28))
        binding.backButton.setOnClickListener(ViewClickDispatcher(this, 22))
        binding.actionButton.setOnClickListener(ClickHandler(this, 25))
        binding.contentLayout.setOnClickListener(ClickHandler2(this, 29))
    }

    /**
     * Supplies one grid cell per word; screenWidth is read once when the adapter is built, so it
     * keeps that width even if the display changes later.
     */
    class WordListAdapter(
        private var context: Context, 
        private var words: ArrayList<String>
    ) : BaseAdapter() {
        private var screenWidth = context.resources.displayMetrics.widthPixels

        /**
         * Inflates a fresh cell on every call and ignores convertView, so no cell is recycled;
         * because the parent passed to inflate is null, the layout params declared on the cell's
         * XML root are not applied.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(2131558768, null)
            val tvContent = view.findViewById<FontTextView>(2131363803)

            // Only screens narrower than 1920 pixels get a fixed 60dp text height, e.g. a
            // 1080-pixel-wide phone; the cast requires the text view's parent in that layout to be
            // a LinearLayout, or it throws ClassCastException.
            if (screenWidth < 1920) {
                val params = tvContent.layoutParams as LinearLayout.LayoutParams
                params.height = ActivityStack.dpToPx(AppUtils.getApplication(), 60f)
            }

            tvContent.text = words[position]
            return view
        }

        override fun getCount(): Int = words.size
        /**
         * Returns the position, not the word; a caller that needs the word must index the list
         * itself.
         */
        override fun getItem(position: Int): Any = position
        override fun getItemId(position: Int): Long = position.toLong()
    }

    // Binds the layout's views; the first missing required view is reported by its resource name.
    override val binding: GridPanelBinding by lazy {
        val root = layoutInflater.inflate(2131558444, null, false)
        // Records the ID being looked up, so when a lookup fails and return@bind leaves run, the
        // throw below names exactly that view.
        var missingId = 0
        run bind@{
            missingId = 2131361927
            // The CardView, ShadowLayout and Toolbar are only checked for presence; they must
            // exist but are not kept in the binding.
            ViewBindings.findChildViewById<CardView>(root, missingId) ?: return@bind
            missingId = 2131361934
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, missingId) ?: return@bind
            missingId = 2131361999
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = 2131362070
            val actionButton = ViewBindings.findChildViewById<FontButton>(root, missingId) ?: return@bind
            missingId = 2131362576
            val gridView = ViewBindings.findChildViewById<GridView>(root, missingId) ?: return@bind
            missingId = 2131363162
            val badgeText = ViewBindings.findChildViewById<RoundTextView>(root, missingId) ?: return@bind
            missingId = 2131363497
            ViewBindings.findChildViewById<ShadowLayout>(root, missingId) ?: return@bind
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, missingId) ?: return@bind
            // The root must be a RelativeLayout or this cast throws.
            return@lazy GridPanelBinding(
                root as RelativeLayout, backButton, contentLayout, actionButton, gridView, badgeText
            )
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Finishes on any OK result whatever the requestCode and passes RESULT_OK up to the caller;
     * any other result leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
