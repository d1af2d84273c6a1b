/*
 * Stand-in for PrettyDialog (not served here): a dialog with an icon, a title, a message and a
 * column of buttons, laid out in code. Colours and the icon are given as resource ids; the
 * callbacks run on a click of the icon or a button and leave closing the dialog to the caller.
 */
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class PrettyDialog extends Dialog {
    private final LinearLayout layout;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final int padding;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        layout.addView(icon, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        title = addText(18);
        message = addText(14);
        setContentView(layout);
    }

    private TextView addText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, padding / 2);
        text.setVisibility(View.GONE);
        layout.addView(text);
        return text;
    }

    public PrettyDialog setIcon(int iconRes) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog setIcon(int iconRes, int tintRes, final PrettyDialogCallback callback) {
        setIcon(iconRes).setIconTint(tintRes);
        icon.setOnClickListener(callback == null ? null : v -> callback.onClick());
        return this;
    }

    public PrettyDialog setIconTint(int colorRes) {
        icon.setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN);
        return this;
    }

    public PrettyDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog setTitleColor(int colorRes) {
        title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public PrettyDialog setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public PrettyDialog addButton(String text, int textColorRes, int backgroundColorRes, final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        layout.addView(button, params);
        return this;
    }

    public PrettyDialog setAnimationEnabled(boolean enabled) {
        getWindow().setWindowAnimations(enabled ? android.R.style.Animation_Dialog : 0);
        return this;
    }
}
