/*
 * Handles clicks on the identity-verification screens: mode 0 acts on an AuthActivity, and any
 * other mode closes an AuthKnowActivity. In mode 0, an audit status of 1 leads to the liveness
 * screen. Otherwise the listener validates the ID-card images and text fields, then uploads them
 * as a multipart map through the public-service API. The disposable from that upload is handed to
 * the activity.
 */
package app.auth

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.view.View
import app.activity.BaseActivity2
import app.api2.PublicServiceServices
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.exchange.KycPaths
import app.listener.CompositeCallback
import app.wallet4.ErrorDispatcher
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.KycInfo
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.AuthKnowActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

/**
 * owner is cast only when a click arrives, so pairing a mode with the wrong activity type throws
 * ClassCastException at that moment rather than at construction.
 */
class AuthActionListener(private val owner: BaseActivity2, private val mode:Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0->{
                val activity=owner as AuthActivity
                // Status 1 skips the document upload and goes straight to liveness; every other
                // value, including unknown codes, takes the upload path.
                if (activity.kycAuditStatus == 1) {
                    val data = activity.intent.getParcelableExtra<KycInfo>("kycInfo")
                    // isLocal is true only when the intent carries a KycInfo whose countryId is
                    // 44; a missing extra gives null and so false.
                    val isLocal = data?.countryId == 44
                    val intent =
                        Intent(
                            activity,
                            FaceLivenessExpActivity::class.java
                        )
                    intent.putExtra("isLocal", isLocal)
                    activity.startActivity(intent)
                } else {
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // front image, back image, country-dependent name fields, then the ID number.
                    when {
                        activity.frontImageFile == null -> {
                            ToastHelper.instance.show(
                                R.string.auth_front_of_id_card
                            )
                            return
                        }
                        activity.backImageFile == null -> {
                            ToastHelper.instance.show(
                                R.string.auth_reverse_of_id_card
                            )
                            return
                        }
                        else -> {
                            // A null country list or no matching id leaves country null, which
                            // falls into the else branch and so demands both surname and given
                            // name.
                            val country = activity.countryList?.firstOrNull {
                                it.id == activity.selectedCountryId
                            }
                            // Country 44 needs only the full-name field, yet the given-name field
                            // is still sent below, possibly empty.
                            if (country?.id == 44) {
                                if (activity.binding.fullName.text.toString().isEmpty()) {
                                    ToastHelper.instance.show(
                                        R.string.auth_please_input_full_name
                                    )
                                    return
                                }
                            } else {
                                if (activity.binding.fullName.text.toString().isEmpty()) {
                                    ToastHelper.instance.show(
                                        R.string.auth_please_input_surname
                                    )
                                    return
                                }
                                if (activity.binding.birthName.text.toString().isEmpty()) {
                                    ToastHelper.instance.show(
                                        R.string.auth_please_input_name
                                    )
                                    return
                                }
                            }
                            if (activity.binding.cardNum.text.toString().isEmpty()) {
                                ToastHelper.instance.show(
                                    R.string.auth_please_input_id_number
                                )
                                return
                            }
                        }
                    }

                    val dialog = LoadingDialog(activity, "uploadIDCardInfo", activity.getString(R.string.auth_info_uploading))
                    dialog.show()


                    val params = HashMap<String, RequestBody>()
                    // The !! relies on the checks above, which return before this point when
                    // either image file is null.
                    val imgFront = activity.frontImageFile!!.asRequestBody("image/jpeg".toMediaType())
                    val imgBack = activity.backImageFile!!.asRequestBody("image/jpeg".toMediaType())
                    // Each key embeds a filename clause, so a multipart builder that writes the
                    // key into name="..." produces name="certFront"; filename="certFront.jpeg" for
                    // the image part.
                    params["certFront\"; filename=\"certFront.jpeg"] = imgFront
                    params["certBack\"; filename=\"certBack.jpeg"] = imgBack
                    params["countryId"] = activity.selectedCountryId.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())
                    // certificateType is always sent as the fixed text 1, whatever document was
                    // photographed.
                    params["certificateType"] = "1".toRequestBody("text/plain;charset=UTF-8".toMediaType())
                    params["certificateNumber"] = activity.binding.cardNum.text.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())
                    params["name"] = activity.binding.fullName.text.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())
                    params["givenName"] = activity.binding.birthName.text.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())

                    // The request runs on the io scheduler and results arrive on the main thread;
                    // successes go to CompositeCallback, failures go to
                    // ErrorDispatcher.ID_CARD_UPLOAD_ERROR, and completion and subscription use
                    // empty handlers.
                    val disposable =
                        PublicServiceServices.getPublicServiceApi().uploadToUrl(
                            KycPaths.certUploadPath,
                            params
                        ).toObservable().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                CompositeCallback(activity, 15),
                                ErrorDispatcher.ID_CARD_UPLOAD_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                            )
                    // Registering with the activity ties the subscription's lifetime to it.
                    activity.addDisposable(disposable)
                }
            }
            else->{
                val activity=owner as AuthKnowActivity
                activity.finish()
            }
        }
    }
}
