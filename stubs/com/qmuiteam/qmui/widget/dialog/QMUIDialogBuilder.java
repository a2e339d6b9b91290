// Stand-in for QMUI's QMUIDialogBuilder: builds a real dialog with a title, content and one Button per action.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    protected final Context context;
    private final List<CharSequence> actionTexts = new ArrayList<>();
    private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();
    private String title;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    protected QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    protected abstract View onCreateContent(Context context);

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        actionTexts.add(text);
        listeners.add(listener);
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public QMUIDialog create() {
        QMUIDialog dialog = new QMUIDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = QMUIDisplayHelper.dp2px(context, 20);
        root.setPadding(pad, pad, pad, pad);
        // An empty title still gets a view here, while QMUI adds a title only when it is
        // non-empty.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        root.addView(onCreateContent(context));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < actionTexts.size(); i++) {
            int index = i;
            Button button = new Button(context);
            button.setText(actionTexts.get(i));
            button.setOnClickListener(v -> listeners.get(index).onClick(dialog, index));
            buttons.addView(button);
        }
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
