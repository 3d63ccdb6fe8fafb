/*
 * Builds three KYC endpoint URLs by appending fixed paths to ApiUrls.casApiUrl once, when the
 * object is initialized.
 */
package app.exchange

import app.base.BaseApi
import app.wallet.api.ApiUrls

object KycPaths : BaseApi() {
    val certUploadPath = "${ApiUrls.casApiUrl}kyc/certUpload"
    val uploadRegisterFacePath =
        "${ApiUrls.casApiUrl}kyc/uploadRegisterFace"
    val matchCloudBackupUserPath =
        "${ApiUrls.casApiUrl}kyc/matchCloudBackupUser"
}
