/*
 * Lets the user change their password. Both input fields are watched, and the complete button is
 * enabled only when each holds at least six characters and the two differ. Tapping the button
 * hides the keyboard and sends both values through Model.cgmUpdatePwd. A result code of 200 saves
 * the new password in settingManager and closes the screen; any other code shows the server's
 * message.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.utils.InputTools;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class RepairPwdActivity extends BaseActivity implements TextWatcher {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_pwd;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.repairPwd);

        // The same watcher is registered on both fields, so editing either one re-runs the
        // combined check in afterTextChanged.
        cetOriginPwd.addTextChangedListener(this);
        cetNewPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_loginBack, R.id.btComplete})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btComplete:
                InputTools.HideKeyboard(view);
                resetPwd(cetOriginPwd.getText().toString(), cetNewPwd.getText().toString());
                break;
        }
    }

    /**
     * The values are read at click time, so they match what afterTextChanged last validated. The
     * callback captures newPwd and stores it only after the server reports success.
     */
    private void resetPwd(String originPwd, String newPwd) {
        Model.cgmUpdatePwd(originPwd, newPwd, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...", true);
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                // Only code 200 counts as success. Any other code shows bean's message both inline
                // in tvErrHint and in an error dialog.
                if (bean.getCode() == 200) {
                    promptDialog.showSuccess("修改成功", false);
                    settingManager.setPassword(newPwd);
                    finish();
                } else {
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText(bean.getMessage());
                    promptDialog.showError(bean.getMessage(), false);
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request only shows the dialog. tvErrHint and the button's enabled state
                // are left unchanged.
                promptDialog.showError(msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Re-checks both fields after either one changes, so the button state always reflects the
     * pair. For example, old "abc123" with new "abc123" passes the length test but hits the
     * equality branch and disables the button. The length rule applied here is only length < 6 on
     * either field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String originPwd = cetOriginPwd.getText().toString();
        String newPwd = cetNewPwd.getText().toString();
        if (originPwd.length() < 6 || newPwd.length() < 6) {
            tvErrHint.setVisibility(View.VISIBLE);
            tvErrHint.setText("密码长度为6~18个字符");
            btComplete.setEnabled(false);
        } else if (originPwd.equals(newPwd)) {
            tvErrHint.setVisibility(View.VISIBLE);
            tvErrHint.setText("新密码不能与旧密码相同");
            btComplete.setEnabled(false);
        } else {
            tvErrHint.setVisibility(View.GONE);
            btComplete.setEnabled(true);
        }
    }

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cetOriginPwd)
    ClearEditText cetOriginPwd;
    @BindView(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;
    @BindView(R.id.btComplete)
    TextView btComplete;
}
