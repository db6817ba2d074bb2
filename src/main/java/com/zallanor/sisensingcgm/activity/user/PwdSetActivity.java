/*
 * Shows a set-password screen with two fields. On confirm it marks the first empty field as
 * required, checking the new-password field before the second one.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class PwdSetActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack) TextView tvLoginBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.etNewPwd) EditText etNewPwd;
    @BindView(R.id.etPwd) EditText etPwd;
    @BindView(R.id.btConfirm) TextView btConfirm;

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setPwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_set;
    }

    @OnClick({R.id.tv_loginBack, R.id.btConfirm})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btConfirm:
                // The checks stop at the first empty field, so the second field's error appears
                // only once the first has text.
                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    etNewPwd.setError(getString(R.string.pleaseInput));
                } else if (etPwd.getText().toString().isEmpty()) {
                    etPwd.setError(getString(R.string.pleaseInput));
                }
                break;
        }
    }
}
