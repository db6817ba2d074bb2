/*
 * Shows the policy menu. The back arrow closes it, and the service and privacy rows each open
 * PolicyDetailActivity with PARAMS_POLICY set to 0 or 1, which picks the page shown there.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.policy);
    }

    @OnClick({R.id.tv_loginBack,R.id.rlService,R.id.rlPrivacy})
    void doClick(View view){
        // The intent is built before the switch and is left unused when back is pressed.
        Intent intent = new Intent(this, PolicyDetailActivity.class);
        switch (view.getId()){
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlService:
                intent.putExtra("PARAMS_POLICY",0);
                startIntentActivity(intent);
                break;
            case R.id.rlPrivacy:
                intent.putExtra("PARAMS_POLICY",1);
                startIntentActivity(intent);
                break;
        }

    }

}
