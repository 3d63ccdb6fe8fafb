package app.connection

/** The outcome of a cloud-backup connect attempt (CloudBackupClient.connectAsync). */
interface ConnectCallback {
    fun onSuccess()
    fun onError()
}
