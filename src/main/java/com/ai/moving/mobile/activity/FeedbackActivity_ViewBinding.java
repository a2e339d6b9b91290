/*
 * Binds FeedbackActivity's seven view fields and its submit click handler from a root view, and
 * undoes both in unbind. The fields stay null until the constructor has run and are null again
 * after unbind. The one-argument constructor roots every lookup at the window's decor view.
 */
package com.ai.moving.mobile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import omnipotent.compression.king.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    /**
     * Kept so unbind can detach the click listener that the constructor installed.
     */
    private View submitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
        // Every lookup throws if no view of the required type exists under source, and it names
        // the field in the message.
        target.editDes = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.edit_des,
                "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.edit_phone,
                "field 'editPhone'", EditText.class);
        target.rgAdvice = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.rg_advice,
                "field 'rgAdvice'", RadioGroup.class);
        target.rbAdviceCheck = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.rb_advice_check,
                "field 'rbAdviceCheck'", RadioButton.class);
        target.rbQuestionCheck = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.rb_question_check,
                "field 'rbQuestionCheck'", RadioButton.class);
        target.rbOtherCheck = Utils.findRequiredViewAsType(source, com.ai.moving.mobile.R.id.rb_other_check,
                "field 'rbOtherCheck'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, com.ai.moving.mobile.R.id.btnSubmit,
                "method 'onViewClick'");
        submitView = view;
        // The debouncing listener suppresses a repeated click that arrives before it re-enables
        // itself, so a rapid double tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.editDes = null;
        target.editPhone = null;
        target.rgAdvice = null;
        target.rbAdviceCheck = null;
        target.rbQuestionCheck = null;
        target.rbOtherCheck = null;

        // Removing the listener stops the button's click callback from keeping the activity
        // reachable after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
