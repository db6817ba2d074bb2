/*
 * Shows the behaviour record menu. The back control closes it, and each of eight rows opens a
 * recording screen for one kind of behaviour, passing that kind's event name under the extra key
 * "BEHAVIOUR_EVENT". BehaviourRecordActivity_ViewBinding assigns the two fields and calls doClick
 * on every click; both are package-private so that class can reach them.
 */
package com.zallanor.sisensingcgm.activity.behaviour;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.BehaviorBodyStateActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.BehaviourDietActivity;
import com.zallanor.sisensingcgm.activity.behaviour.event.BehaviourEventRecordActivity;
import com.zallanor.sisensingcgm.activity.behaviour.figure.BehaviorFingerBloodActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.BehaviorInsulinActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.BehaviorMedicineActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.BehaviorSleepActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sport.BehaviorSportActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

public class BehaviourRecordActivity extends BaseActivity {

    /**
     * Package-private rather than private because the binding class assigns this field directly
     * and nulls it on unbind.
     */
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_record;
    }

    /**
     * Turns on the back control and the title, overriding their visibility in the layout, and sets
     * the title text.
     */
    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("行为记录");
    }

    /**
     * Every id listed here gets a listener in the binding class; an id with no matching case in
     * the switch falls through and nothing happens.
     */
    @OnClick({R.id.tv_loginBack, R.id.rlDiet, R.id.rlSport, R.id.rlMedication,
            R.id.rlInsulin, R.id.rlBg, R.id.rlSleep, R.id.rlBodyState, R.id.rlEventRecord})
    void doClick(View view) {
        // One Intent is built per click and filled only in the branch that needs it; the back
        // branch leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlDiet:
                // Each row puts the name of its EventName constant under "BEHAVIOUR_EVENT" and
                // then sets the target class; for example, a tap on rlDiet sends MEAL's name to
                // BehaviourDietActivity.
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.MEAL.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviourDietActivity.class);
                // Every row launches through BaseActivity's startIntentActivity rather than
                // calling startActivity directly.
                startIntentActivity(intent);
                break;
            case R.id.rlSport:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.SPORT.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorSportActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlMedication:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.MEDICINE.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorMedicineActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlInsulin:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.INSULIN.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorInsulinActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlBg:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.FIGURE.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorFingerBloodActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlSleep:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.SLEEP.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorSleepActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlBodyState:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.HEATH.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviorBodyStateActivity.class);
                startIntentActivity(intent);
                break;
            case R.id.rlEventRecord:
                intent.putExtra("BEHAVIOUR_EVENT", EventRecordProgressView.EventName.HEATH.getName());
                intent.setClass(BehaviourRecordActivity.this, BehaviourEventRecordActivity.class);
                startIntentActivity(intent);
                break;
        }
    }
}
