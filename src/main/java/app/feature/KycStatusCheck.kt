/*
 * Fetches KYC info with a blocking call and posts true only when kycAuditStatus is 3. A null
 * result posts nothing, and any exception posts false.
 */
package app.feature

import androidx.lifecycle.MutableLiveData
import app.api2.ApiServiceHolder
import app.util.dataOrNull
import com.soldedex.iso.netcore.bean.KycInfo

class KycStatusCheck(val kycResult: MutableLiveData<Boolean>) {
    suspend fun run() {
        try {
            val kycInfo = ApiServiceHolder.getApiService().getKycInfo().execute().dataOrNull() as KycInfo?
            if (kycInfo != null) {
                if (kycInfo.kycAuditStatus == 3) {
                    kycResult.postValue(true)
                } else {
                    kycResult.postValue(false)
                }
            }
        } catch (e: Exception) {
            kycResult.postValue(false)
        }
    }
}
