/*
 * Declares the feedback screen contract. The presenter reads the content, contact and type inputs
 * and the encoded image data as a String. It then reports the upload outcome back through
 * uploadSuccess, uploadFail or uploadImgFail, and can close the screen.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

interface FeedbackView : IBaseView{
    fun getFragmentManagerMethod(): FragmentManager
    fun getFeedbackContentAppCompatEditText(): FontEditText
    fun chooseFeedbackType():RelativeLayout
    fun getContractWay(): FontEditText
    /**
     * The character-count view, type view and submit view are nullable, while the content and
     * contact editors are not.
     */
    fun getContentNumTextView(): FontTextView?
    fun getImageDataStr():String
    fun getFeedbackType(): FontTextView?
    fun uploadSuccess(transactionHash: String,path:String)
    fun uploadFail(msg:String)
    fun uploadImgFail()
    fun submit(): FontTextView?
    fun finishActivity()
}
