/*
 * Edits a nickname and returns it to the caller. The current value arrives in the PARAM_NIKE_NAME
 * extra, and the trimmed, non-empty text goes back as NIKE_NAME with RESULT_OK. Pressing back
 * finishes without setting a result here.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class SetNickNameActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("修改昵称");
        tv_tab_et_to.setVisibility(View.VISIBLE);
        tv_tab_et_to.setText("保存");
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("PARAM_NIKE_NAME");
        // A value equal to the placeholder string compared here is treated as no nickname, so the
        // field stays empty instead of showing it.
        if (!TextUtils.isEmpty(nickName) && !nickName.equals("请输入")) {
            etNickName.setText(nickName);
        }
    }

    @OnClick({R.id.tv_loginBack, R.id.tv_tab_et})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tv_tab_et:
                // Trimming first means input made only of spaces counts as empty. It triggers the
                // warning and keeps the screen open.
                String nikeName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nikeName)) {
                    promptDialog.showWarn("昵称不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("NIKE_NAME",nikeName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The field is named tv_tab_et_to but is bound to R.id.tv_tab_et, the id that doClick treats
     * as save.
     */
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et_to;
    @BindView(R.id.etNickName)
    EditText etNickName;

}
