/*
 * Turns a forced-offline response into ForceOfflineData and reports it; a failure passes its error
 * code and message on. The outer offlineType decides which message type the nested data field is
 * unpacked as.
 */
package app.cloud.backup

import backup.ForceOfflineData
import com.google.protobuf.Any
import command.Command
import io.netty.channel.Channel
import io.solvotec.cloudbackup.common.protobuf.ForceOfflineMessage

@Command(value = intArrayOf(1, 4))
class ForceOfflineHandler : CloudResponseHandler() {

    override fun onSuccess(channel: Channel, packetData: Any?) {
        // The !! operators require packetData and its data field to be non-null; they throw a
        // NullPointerException otherwise.
        packetData!!.unpack(ForceOfflineMessage.ForceOfflineResponse::class.java).run {
            ForceOfflineData().apply {
                offlineType = this@run.offlineType

                // Type 1 reads the nested data as AnotherLocationLoginOfflineData, giving the
                // device model and login time. Every other value is read as PassFailedLockData,
                // giving lockHours.
                if (offlineType == 1) {
                    val loginData = this@run.data!!.unpack(ForceOfflineMessage.AnotherLocationLoginOfflineData::class.java)
                    deviceModel = loginData.deviceModel
                    loginTimestamp = loginData.loginTimestamp
                } else {
                    val passFailedLockData = this@run.data!!.unpack(ForceOfflineMessage.PassFailedLockData::class.java)
                    lockHours = passFailedLockData.lockHours
                }
            }
        }.also {
            notifyResult(it)
        }
    }

    override fun onFailure(channel: Channel, errorCode: Int, message: String) {
        notifyError(errorCode, message)
    }
}
