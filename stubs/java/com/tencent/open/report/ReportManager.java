/* Stand-in for the QQ open SDK (Tencent, not served by any registry): its usage report, kept in the
   log (no report server here). */
package com.tencent.open.report;

import android.util.Log;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {}

    public static ReportManager getInstance() { return INSTANCE; }

    public void reportResult(int result, String appId, String code, long time, String detail) {
        Log.i("openSDK_LOG.Report", result + " " + appId + " " + code + " " + time + " " + detail);
    }
}
