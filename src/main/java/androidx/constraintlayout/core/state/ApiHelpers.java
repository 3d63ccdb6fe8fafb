/*
 * Static helpers that each pair one call with a small follow-up step: fetching the current wallet
 * row, joining strings into a tag or builder, registering a provider algorithm, sending a script
 * callback, showing a toast before printing a stack trace, and a digest-based sum. The shared
 * INSTANCE also serves as an HttpClient.Logger that writes messages to logcat only while
 * Logger2.enabled is set. The static methods keep no state between calls.
 */
package androidx.constraintlayout.core.state;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.api.HttpClient;
import app.dialog3.ToastHelper;
import app.util.Logger2;

import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.dao.WalletDao;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.plugin.base.view.IDAppApiView;

import io.solvotec.dappsdk.Request;
import io.solvotec.dappsdk.Response;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ApiHelpers implements HttpClient.Logger {
    public static final ApiHelpers INSTANCE = new ApiHelpers();

    /**
     * Reads the current wallet id from the companion's instance and looks that id up in the DAO;
     * what comes back when no row matches is up to getById.
     */
    public static WalletTable getWalletTable(DBHelper.Companion companion, WalletDao walletDao) {
        return walletDao.getById(companion.getInstance().getNowWalletId());
    }

    /**
     * String concatenation uses the Fragment's toString, so a null instance puts "null" into the
     * tag.
     */
    public static String buildTag(String prefix, Fragment instance, String suffix) {
        return prefix + instance + suffix;
    }

    /**
     * Returns a fresh builder each call, so the caller can keep appending without affecting other
     * callers.
     */
    public static StringBuilder appendChar(String prefix, char c) {
        return new StringBuilder().append(prefix).append(c);
    }

    public static StringBuilder appendMarker(String prefix, SimpleTypeMarker originalType, String suffix) {
        return new StringBuilder().append(prefix).append(originalType).append(suffix);
    }

    /**
     * Registers the algorithm on the provider first, then returns a builder seeded only with text,
     * which has no link to the registration.
     */
    public static StringBuilder addAlgorithm(ConfigurableProvider configurableProvider, String type, ASN1ObjectIdentifier oid, String entryName, String text) {
        configurableProvider.addAlgorithm(type, oid, entryName);
        return new StringBuilder().append(text);
    }

    public static void sendCallback(int callbackJs, String message, IDAppApiView iDAppApiView, Request request) {
        // The original request is passed back with the response so the view can match the reply to
        // the call that asked for it.
        iDAppApiView.callbackJs(request, new Response(callbackJs, message));
    }

    public static void reportFailure(ToastHelper.Host container, int containerViewId, ToastHelper.ToastType type, int toastGravity, int iconResId, Throwable th) {
        // The toast is shown before the trace is printed, so if show throws, the trace is never
        // printed.
        ToastHelper.show(container.getInstance(), containerViewId, type, toastGravity, iconResId);
        th.printStackTrace();
    }

    @Override
    public void log(String message) {
        // Messages are dropped unless Logger2.enabled is true; when on, they go out at verbose
        // level under the tag "SimpleRetrofit".
        if (Logger2.enabled) {
            Log.v("SimpleRetrofit", message);
        }
    }

    public static int digestAt(int byte0, int byte1, RIPEMD160Digest ripemd160Digest, int i3, int i4) {
        // byte0 and byte1 are added before RL is called with i3, then i4 is added to the result;
        // both additions wrap on int overflow. Example: byte0 1, byte1 2 gives RL(3, i3) + i4.
        return i4 + ripemd160Digest.RL(byte0 + byte1, i3);
    }
}
