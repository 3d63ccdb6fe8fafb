package host;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a toast: a phone shows a toast's view in a window of its own and takes the window away when
 * the toast's time is up (2 s, or 3.5 s for a long one), and the view leaves the window; Robolectric only keeps the
 * toast in its list. Registered in robolectric.properties.
 */
@Implements(Toast.class)
public class ShadowToastWindow extends ShadowToast {

    @Implementation
    @Override
    protected void show() {
        super.show();
        View view = getView();
        if (view == null || view.getParent() != null) {
            return;
        }
        WindowManager windows = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windows.addView(view, params);
        new Handler(Looper.getMainLooper()).postDelayed(() -> windows.removeViewImmediate(view),
                getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
    }
}
