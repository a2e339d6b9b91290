/*
 * Presents a feedback form with a description box, a contact box and three category radio buttons,
 * and checks it when the submit button is tapped. The matching binding class injects the layout
 * views and routes submit clicks to onViewClick. init then sets up the top bar and the radio
 * listener.
 */
package com.ai.moving.mobile.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(omnipotent.compression.king.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;
    @BindView(R.id.rb_advice_check)
    RadioButton rbAdviceCheck;
    @BindView(R.id.rb_question_check)
    RadioButton rbQuestionCheck;
    @BindView(R.id.rb_other_check)
    RadioButton rbOtherCheck;

    @Override
    protected void init() {
        topBar.setTitle("分享您的反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_right_image).setOnClickListener(v -> finish());

        // On each change the listener re-checks the button whose id matches checkedId; any other
        // id is ignored.
        rgAdvice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_advice_check:
                    rbAdviceCheck.setChecked(true);
                    break;
                case R.id.rb_question_check:
                    rbQuestionCheck.setChecked(true);
                    break;
                case R.id.rb_other_check:
                    rbOtherCheck.setChecked(true);
                    break;
            }
        });
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String des = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // The warning shows and the screen stays only when both fields are blank after
            // trimming, e.g. des "  " and phone "". Any non-blank text in either field, e.g. phone
            // "123", takes the else branch.
            if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(mActivity, "未输入评价及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                // This branch only shows a toast and closes the screen; the typed text and chosen
                // category are not read here.
                Toast.makeText(mActivity, "已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
