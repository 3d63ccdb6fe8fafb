/*
 * Click handler shared by three list screens, with owner and target cast by mode. Mode 0, used by
 * the secondary constructor, adds the picked pool word to the verify-words selection. Mode 1 emits
 * the chosen country and mode 2 emits a feedback type, each as a comma-joined string. Both then
 * complete their emitter and dismiss the fragment.
 */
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
     * The activity becomes owner and the adapter becomes target, which is the reverse of the
     * parameter order written here.
     */
    constructor(activity: VerifyWordsActivity,index :Int,adapter:VerifyWordsActivity.WordPoolAdapter):this(activity,adapter,index,0)
    override fun onClick(v: View) {
        when(mode){
            0->{
                val activity= owner as VerifyWordsActivity
                val adapter = target as VerifyWordsActivity.WordPoolAdapter
                // A word is keyed by its pool index and text, so the same text at two positions
                // can each be picked once, but one position only once.
                val word = Pair<Int, String>(position, activity.wordPool[position])
                if (!activity.selectedWords.contains(word)) {
                    activity.selectedWords.add(word)
                    activity.selectedAdapter?.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }
            }
            1->{
                val fragment = owner as CountryCodeFragment
                val holder = target as BindingViewHolder<*>
                // Emits the right-hand text and the country short name, for example
                // "<rightText>,<shortEn>". In this branch, dismiss runs before onComplete.
                fragment.flowableEmitter.onNext((holder.binding as DualTextBinding).rightText.text.toString() + "," + fragment.countries[position].shortEn)
                fragment.dismiss()
                fragment.flowableEmitter.onComplete()
            }
            else->{
                val holder= owner as BindingViewHolder<*>
                val fragment=target as FeedbackTypeFragment
                // A null title text makes the safe calls yield null, so the string starts with
                // "null," followed by the feedback type id.
                val result =
                    (holder.binding as BaseTextBinding).titleView.text?.toString()?.trim() + "," + fragment.feedbackTypes.get(
                        position
                    ).id
                fragment.getEmitter().onNext(result)
                fragment.getEmitter().onComplete()
                // 关闭窗口
                fragment.dismiss()
            }
        }

    }
}
