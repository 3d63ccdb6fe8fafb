/*
 * Fetches KYC info with a blocking call, then posts whether the check passed and stores a status
 * code under "kyc_authorization_adopt". An audit status of 2 stores 2. Otherwise the cloud backup
 * status is stored, and only the value 1 posts true.
 */
package app.feature

import androidx.lifecycle.MutableLiveData
import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.prefs.PreferenceStore
import com.soldedex.iso.netcore.bean.KycInfo

class KycAdoptCheckTask(val kycResult: MutableLiveData<Boolean>) {
    suspend fun run() {
        try {
            // A null result leaves both the LiveData and the stored preference untouched.
            val kycInfo = ApiServiceHolder.getApiService().getKycInfo().execute().dataOrNull() as KycInfo?
            if (kycInfo != null) {
                if (kycInfo.kycAuditStatus == 2) {
                    kycResult.postValue(false)
                    PreferenceStore.put("kyc_authorization_adopt", 2)
                } else if (kycInfo.cloudBackupUploadedStatus != 1) {
                    kycResult.postValue(false)
                    PreferenceStore.put("kyc_authorization_adopt", kycInfo.cloudBackupUploadedStatus)
                } else {
                    kycResult.postValue(true)
                    PreferenceStore.put("kyc_authorization_adopt", kycInfo.cloudBackupUploadedStatus)
                }
            }
        } catch (e: Exception) {
            // A failed request posts false and stores nothing.
            kycResult.postValue(false)
        }
    }
}
