package app.dispatch2

// Kinds 0 and else of DeferredTask, moved here unchanged: kind 0 calls SpanTextUtil, which no file declares;
// the else kind is Retrofit's ExecutorCallbackCall delivering a response on the callback executor (package-
// private Retrofit internals). No app code posts these kinds (BackupJumpInterceptor posts kind 1), so this
// file is left out of the build (README); DeferredTask runs nothing for them.

import java.io.IOException
import network.CallAdapterFactory
import network.Callback
import network.Response

internal fun runLibraryKind(first: Any?, second: Any?, third: Any?, kind: Int) {
        when(kind) {
            0 ->{
                val entry = first as SpanTextUtil.Entry
                val value = second as SpanTextUtil
                value.handle(entry.index, entry.content, third as ImportSuccessListener)
            }
            else ->{
                // Every kind other than 0 and 1 lands here.
                val task = first as CallAdapterFactory.ExecutorCall.DeliveringCallback
                val call = second as Callback
                val response = third as Response
                // Deliver the response unless the delegate call was canceled
                if (task.`this$0`.delegate.isCanceled()) {
                    // A canceled call reports failure even when a response is present.
                    call.onFailure(task.`this$0`, IOException("Canceled"))
                } else {
                    call.onResponse(task.`this$0`, response)
                }
            }
        }

}
