/*
 * Handles two kinds of user-centre responses. Kind 0 gets the avatar upload result, stores the new
 * paths and sends a profile update. Any other kind gets the refreshed user info, copies it into
 * the presenter's token, and persists and broadcasts the token. It then refreshes the contact
 * fields shown in the view. Both kinds close their loading dialog first, and failures show a
 * toast.
 */
package app.wallet4

import app.util.dataOrNull
import app.util.errorMessage

import android.view.View
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.UploadBean
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.jeremyliao.liveeventbus.LiveEventBus
import app.api.ApiError
import app.api.ApiSuccess
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.prefs.PreferenceStore
import io.reactivex.functions.Consumer

// kind 0 handles the avatar upload result, any other kind the refreshed user info
class UserInfoConsumer(private val presenter: UserCentrePresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val response = t as ApiResponse<UploadBean>
                DialogManager.getInstance().dismissByTag("upload_img")
                when (response) {
                    is ApiSuccess<*> -> {
                        // A null body leaves everything unchanged and shows no toast.
                        val res = response.body as BaseRes<*>?
                        if (res != null) {
                            val data = res.data as UploadBean?
                            if (res.isSuccess) {
                                // The server path becomes the profile avatar, and the preview path
                                // is shown on the token. Both become null when the data is null.
                                presenter.avatarPath = data?.path
                                presenter.userToken?.userAvatar = data?.previewPath
                                presenter.updateProfile()
                            } else {
                                ToastHelper.instance.showToast(R.string.apply_upload_fail)
                            }
                        }
                    }
                    is ApiError<*> -> {
                        ToastHelper.instance.showToast(R.string.apply_upload_fail)
                    }
                }
            }
            else -> {
                val response = t as ApiResponse<BaseRes<UserTokenBean>>
                DialogManager.getInstance().dismissByTag("test")
                val data = response.dataOrNull()
                if (data != null) {
                    // Without a stored user token, it returns here after the dialog is dismissed
                    // and makes no change.
                    val userToken = presenter.userToken ?: return
                    presenter.userToken?.visitType = data.registerType
                    presenter.userToken?.userMobile = data.userMobile
                    presenter.userToken?.userEmail = data.userEmail
                    presenter.userToken?.userNick = data.userNick
                    presenter.userToken?.userAvatar = data.userAvatar
                    presenter.userToken?.userName = data.userName

                    // The whole updated token is saved as JSON and posted on "login_state". The
                    // raw token string, or an empty one, is stored under "key_token".
                    val token = Gson().toJson(presenter.userToken)
                    PreferenceStore.put("key_user_token", token)
                    LiveEventBus
                            .get("login_state", String::class.java).post(token)
                    PreferenceStore.put("key_token", presenter.userToken?.token ?: "")
                    presenter.view?.gettvCentreCntact()?.text = userToken.userName
                    presenter.view?.gettvPhone()?.text = userToken.userMobile
                    presenter.view?.gettvMail()?.text = userToken.userEmail
                    // The arrows are only hidden here; a blank mobile or email leaves them as they
                    // are.
                    if (!userToken.userMobile.isNullOrBlank()) {
                        presenter.view?.getivPhoneArrow()?.visibility = View.GONE
                    }
                    if (!userToken.userEmail.isNullOrBlank()) {
                        presenter.view?.getivMailArrow()?.visibility = View.GONE
                    }
                } else {
                    // Reached when the response has no data, including error responses.
                    ToastHelper.instance.showToast(response.errorMessage())
                }
            }
        }
    }
}
