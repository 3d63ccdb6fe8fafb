package app.listener

import android.view.View
import app.dialog.CountryCodeFragment
import app.dialog.FeedbackTypeFragment
import app.ui.binding.BaseTextBinding
import app.ui.binding.DualTextBinding
import app.ui.holder.BindingViewHolder
import io.solvotec.application.view.activity.VerifyWordsActivity

class WordPickClickListener(val owner:Any,val target:Any,val position:Int,val mode:Int) : View.OnClickListener {
    /**
     * Shortcut for mode 0. The argument order changes here: adapter becomes target and index
     * becomes position.
     */
    constructor(activity: VerifyWordsActivity,index :Int,adapter:VerifyWordsActivity.WordPoolAdapter):this(activity,adapter,index,0)
    override fun onClick(v: View) {
        when(mode){
            0->{
                val c= owner as VerifyWordsActivity
                val b = position
                val d = target as VerifyWordsActivity.WordPoolAdapter
                // Each pick is keyed by pool index, so repeated words at different indexes can
                // each be chosen. Picking the same index twice is ignored.
                val word = Pair<Int, String>(b, c.wordPool[b])
                if (!c.selectedWords.contains(word)) {
                    c.selectedWords.add(word)
                    c.selectedAdapter?.notifyDataSetChanged()
                    d.notifyDataSetChanged()
                }
            }
            1->{
                val c = owner as CountryCodeFragment
                val d = target as BindingViewHolder<*>
                val b = position
                // Emits rightText and the country's shortEn joined by a comma, then completes, so
                // subscribers get exactly one value.
                c.flowableEmitter.onNext((d.binding as DualTextBinding).rightText.text.toString() + "," + c.countries[b].shortEn)
                c.dismiss()
                c.flowableEmitter.onComplete()
            }
            else->{
                val c= owner as BindingViewHolder<*>
                val d=target as FeedbackTypeFragment
                val b = position
                // A null title turns into "null" in the joined string, because the safe call
                // yields null before the concatenation.
                val result =
                    (c.binding as BaseTextBinding).titleView.text?.toString()?.trim() + "," + d.feedbackTypes.get(
                        b
                    ).id
                d.getEmitter().onNext(result)
                d.getEmitter().onComplete()
                // 关闭窗口
                d.dismiss()
            }
        }

    }
}
