package app.wallet4

import app.dialog2.DialogManager
import app.dialog3.ToastHelper

// 反馈错误
internal class FeedbackErrorConsumer(private val presenter: FeedbackPresenter, private val index: Int) : io.reactivex.functions.Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(throwable: Any) {
        val error = throwable as Throwable
        // Index 0 shows the upload error, falling back to the error text when it has no message. Any other index clears
        // submitting, so the form can be sent again.
        when (index){
            0->{
                presenter.showUploadError(error.message ?: error.toString())
                error.printStackTrace()
            }
            else->{
                ToastHelper.getInstance().showToast(error.message)
                DialogManager.getInstance().dismissByTag("submit_feedback")
                presenter.submitting = false
            }

        }
    }
}
