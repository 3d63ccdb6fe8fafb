package io.solvotec.cloudbackup.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.cloudbackup.CloudBackupClient

/** Holds the one cloud-backup link while screens are bound to it (BackupPresenter binds on attach). */
class CloudBackupService : Service() {
    private val client = CloudBackupClient()

    inner class LocalBinder : Binder() {
        val backupHelper: CloudBackupClient get() = client
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    override fun onDestroy() {
        client.disconnect()
        super.onDestroy()
    }
}
