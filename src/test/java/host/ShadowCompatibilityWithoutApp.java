package host;

import android.compat.Compatibility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;

/**
 * The host's part of a test's set-up: Robolectric's set-up idles the main thread (its Instrumentation's runOnMainSync)
 * before the new application exists, so a delivery that an earlier test's background work posted then (a Glide answer,
 * a coroutine's step) runs with no application. Robolectric answers a change check by the application's target SDK,
 * and a window that gets its decor then fails there with a NullPointerException (seen once in CI, in the set-up of
 * the password change test). The two changes that Robolectric checks by target begin at SDK 35 and the program
 * targets 34 (AndroidManifest.xml), so without an application the answer is that they are off.
 * Registered in robolectric.properties.
 */
@Implements(value = Compatibility.class, isInAndroidSdk = false)
public class ShadowCompatibilityWithoutApp extends ShadowCompatibility {

    /** PhoneWindow's ENFORCE_EDGE_TO_EDGE and SystemServiceRegistry's ENABLE_CHECKING_TELEPHONY_FEATURES_FOR_VCN. */
    private static final long ENFORCE_EDGE_TO_EDGE = 309578419L;
    private static final long VCN_TELEPHONY_FEATURES = 330902016L;

    @Implementation
    protected static boolean isChangeEnabled(long changeId) {
        if ((changeId == ENFORCE_EDGE_TO_EDGE || changeId == VCN_TELEPHONY_FEATURES)
                && RuntimeEnvironment.getApplication() == null) {
            return false;
        }
        return ShadowCompatibility.isChangeEnabled(changeId);
    }
}
