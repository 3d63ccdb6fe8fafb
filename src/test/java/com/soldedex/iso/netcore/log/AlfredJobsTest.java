package com.soldedex.iso.netcore.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.api2.ApiServices;

import host.JobHost;

import io.solvotec.application.WalletApplication;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Error logs: a failed backend call is reported by the API client's logging step, and the log service uploads it. */
@RunWith(RobolectricTestRunner.class)
public class AlfredJobsTest {

    @Test
    public void failedCallIsUploadedAsAnErrorLog() throws Exception {
        try (JobHost host = new JobHost()) {
            WalletApplication app = (WalletApplication) RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(JobHost.Screen.class).setup(); // a screen of the app is showing
            try (Response response = ApiServices.getHttpClient()
                    .newCall(new Request.Builder().url("https://api.wallet.example/wallet/api/no/such/path").build()).execute()) {
                assertEquals(404, response.code());
            }
            Intent started = shadowOf(app).getNextStartedService();
            Robolectric.buildService(AlfredService.class, started).create().startCommand(0, 1);
            List<String> logs = host.backend.posted("baseapi/api/log/errorLog");
            for (int i = 0; i < 250 && logs.isEmpty(); i++) {
                Thread.sleep(20);
                logs = host.backend.posted("baseapi/api/log/errorLog");
            }
            assertEquals(1, logs.size());
            assertTrue(logs.get(0), logs.get(0).contains("wallet/api/no/such/path"));
        }
    }
}
