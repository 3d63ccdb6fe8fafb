/*
 * DialogFragment that shows the text field in a scrollable view with a close control. Callers set
 * text before showing; onSaveInstanceState stores it, and onViewCreated reads it back when the
 * fragment is recreated with text still null. onStart turns the dialog window into a full-width,
 * bottom-aligned panel with a transparent background.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.soldedex.iso.dbcore.R;

import java.util.Objects;

import app.image.ViewBinder;

public class ScrollTextDialog extends DialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public String text;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scrolltext,container,false);
        ViewBinder.bind(view);
        return view;
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        // Touching outside or pressing back closes it, and the dismiss listener routes those
        // closes through the fragment's dismiss.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> dismiss());
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before any layout change.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Attributes are set before super.onStart, which is where the dialog gets shown.
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_close_dialog).setOnClickListener(v -> dismiss());
        TextView textView = view.findViewById(R.id.tv_protocol);
        // ScrollingMovementMethod lets long text scroll inside the text view itself.
        textView.setMovementMethod(new ScrollingMovementMethod());
        if(text == null && savedInstanceState != null){
            text = savedInstanceState.getString("text");
        }
        // Null or empty text leaves the layout's default text in place.
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("text", text);
    }

}
