package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window built from {@link #layoutId} (or a given {@link #contentView}) and shown next to an anchor
 * view: the DApp details screen's long-press menu on the user's own comment (DappDetailsPopupListener).
 * {@link #create()} builds the window, hands the content to {@link #onViewListener} and measures it into
 * width/height. calculateX/calculateY give the offsets for showAsDropDown (which starts below the anchor's
 * left edge): x gravity 0 centres on the anchor, 1 puts the popup left of it, 2 right of it; y gravity 0
 * centres, 1 above, 2 below.
 */
public class PopupBuilder {
    public final Context context;
    public View contentView;
    public int layoutId;
    public boolean focusAndOutsideEnable;
    public OnViewListener onViewListener;
    public PopupWindow popupWindow;
    public boolean atAnchorView;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public int xGravity;
    public int yGravity;
    public int width;
    public int height;
    public boolean backgroundDim;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    public PopupBuilder create() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        contentView.measure(0, 0);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();
        return this;
    }

    public int calculateX(View anchor, int gravity, int measuredW, int x) {
        switch (gravity) {
            case 1: return x - measuredW;
            case 2: return x + anchor.getWidth();
            default: return x + (anchor.getWidth() - measuredW) / 2;
        }
    }

    public int calculateY(View anchor, int gravity, int measuredH, int y) {
        switch (gravity) {
            case 1: return y - (anchor.getHeight() + measuredH);
            case 2: return y;
            default: return y - (anchor.getHeight() + measuredH) / 2;
        }
    }

    /** Darkens the activity behind the popup until it is dismissed. */
    public void applyBackgroundDim() {
        if (!(context instanceof Activity)) return;
        final ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        final ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        dim.setAlpha(178);
        root.getOverlay().add(dim);
        popupWindow.setOnDismissListener(() -> root.getOverlay().remove(dim));
    }

    /** Called by {@link #create()} with the inflated content, to bind its views. */
    public interface OnViewListener {
        void initViews(View view, PopupBuilder popup);
    }
}
