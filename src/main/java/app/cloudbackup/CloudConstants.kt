package app.cloudbackup

import app.prefs.PreferenceStore

object CloudConstants {
    @JvmField val host: String
    @JvmField val port: Int = 9092
    @JvmField val retryDelaySeconds: Int = 5
    @JvmField val maxRetries: Int = 5
    @JvmField val idleTimeoutSeconds: Int = 45
    @JvmField val protocolVersion: Byte = 1
    @JvmField val encodingVersion: Byte = 1
    @JvmField val featureFlags: Int = 1
    @JvmField val timeoutMillis: Int = 1000
    @JvmField val errorCodeBase: Int = -9000
    @JvmField val httpStatusConflict: Int = 408
    @JvmField val retryableErrorCodes: IntArray = intArrayOf(-9001, -9901, -9902, 9902)

    init {
        // The host is chosen once, when this object first loads. A later change to the preference
        // has no effect until the process restarts. A missing value selects the non-test host.
        host = if (PreferenceStore.get("app_runtime_state", false) as Boolean) {
            "api-test.backup.example"
        } else {
            "api.backup.example"
        }
        PreferenceStore.get("app_runtime_state", false) as Boolean
    }
}
