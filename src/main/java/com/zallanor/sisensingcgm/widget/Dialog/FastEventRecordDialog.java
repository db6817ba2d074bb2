/*
 * Shows a quick-record dialog for one of nine event kinds, picked by the integer position passed
 * at construction (0 diet, 1 sport, 2 medicine, 3 insulin, 4 pump, 5 finger blood, 6 wake-up, 7
 * sleep, 8 body state). onCreate inflates the layout, binds the views and fills in the title,
 * icons, date and time for that kind. The complete button saves a default-valued entity locally
 * and uploads it through Model. A 200 reply marks the entity uploaded; any other reply or an error
 * deletes it again. The detail button opens the matching add-detail screen with the current time
 * instead, and all three buttons end by dismissing the dialog.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.AddBodyStateDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.AddDietDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddPumpDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.AddMedicineDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.AddSleepDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sport.AddSportDetailActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

import org.greenrobot.eventbus.EventBus;

/**
 * The only state is the host activity and the position. A position outside 0..8 leaves the title
 * and icons at their layout defaults and makes Complete only dismiss. It also makes Detail start
 * an Intent that carries just the start-time extra and has no class set.
 */
public class FastEventRecordDialog extends Dialog {
    /**
     * Kept as an Activity rather than a plain Context because recordDetail starts the add-detail
     * screens from it.
     */
    private final Activity mContext;
    /**
     * The same position numbering is used by initViews, fastRecord and recordDetail, so adding or
     * reordering a kind means changing all three chains together.
     */
    private final int position;

    @BindView(R.id.ivRecordEvent)
    ImageView ivRecordEvent;
    @BindView(R.id.ivRecordEvent1)
    ImageView ivRecordEvent1;
    @BindView(R.id.tvRecordName)
    TextView tvRecordName;
    @BindView(R.id.tvRecordDate)
    TextView tvRecordDate;
    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;

    public FastEventRecordDialog(Activity context, int position) {
        // R.style.comDialog supplies the dialog's window theme.
        super(context, R.style.comDialog);
        mContext = context;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event_record);
        // Tapping outside or pressing back closes the dialog without recording anything.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view; before that the fields would still be null and initViews would fail on them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // One timestamp feeds both the date and the time text, so the two cannot disagree when the
        // clock crosses midnight between the calls.
        long time = System.currentTimeMillis();
        tvRecordDate.setText(DateUtil.getYMD(time));
        tvRecordTime.setText(DateUtil.getHMTime(time));
        // Each branch sets the title and puts the same icon into both image views; only the icon
        // and title differ per kind.
        if (position == 0) {
            tvRecordName.setText("饮食快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_meal);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_meal);
        } else if (position == 1) {
            tvRecordName.setText("运动快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sport);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sport);
        } else if (position == 2) {
            tvRecordName.setText("用药快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_medicine);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_medicine);
        } else if (position == 3) {
            tvRecordName.setText("胰岛素快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_insulin);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_insulin);
        } else if (position == 4) {
            // The pump kind reuses the insulin icon, so title text is the only visible difference
            // between positions 3 and 4.
            tvRecordName.setText("胰岛素泵快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_insulin);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_insulin);
        } else if (position == 5) {
            tvRecordName.setText("指血糖快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sugar);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sugar);
        } else if (position == 6) {
            tvRecordName.setText("起床快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_wakeup);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_wakeup);
        } else if (position == 7) {
            tvRecordName.setText("睡眠快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sleep);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sleep);
        } else if (position == 8) {
            tvRecordName.setText("身体状态快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_health);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_health);
        }
    }

    /**
     * The three ids are wired to this method by the binding class, through a debouncing listener
     * per button.
     */
    @OnClick({R.id.btComplete, R.id.btDetailRecord, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btComplete: {
                fastRecord();
                break;
            }
            case R.id.btDetailRecord: {
                recordDetail();
                break;
            }
            case R.id.ivClose: {
                this.dismiss();
                break;
            }
        }
    }

    private void fastRecord() {
        // This time is taken when Complete is pressed, not when the dialog was shown, so the
        // stored time can be later than the one displayed.
        String time = DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis());
        if (position == 0) {
            fastRecordDietEvent(time, EventRecordProgressView.EventName.MEAL.getName());
        } else if (position == 1) {
            fastRecordSportEvent(time, EventRecordProgressView.EventName.SPORT.getName());
        } else if (position == 2) {
            fastRecordMedicineEvent(time, EventRecordProgressView.EventName.MEDICINE.getName());
        } else if (position == 3) {
            // One insulin method serves both insulin positions: position 3 passes insulin type 2
            // and position 4 passes type 3.
            fastRecordInsulinEvent(2, time, EventRecordProgressView.EventName.INSULIN.getName());
        } else if (position == 4) {
            fastRecordInsulinEvent(3, time, EventRecordProgressView.EventName.PUMP.getName());
        } else if (position == 5) {
            // Finger blood glucose has no quick record; the dialog just closes
        } else if (position == 6) {
            // Wake-up passes action type 2 and sleep passes 1, the same values recordDetail sends
            // as PARAM_ACTION_TYPE for these positions.
            fastRecordSleepEvent(2, time, EventRecordProgressView.EventName.WAKEUP.getName());
        } else if (position == 7) {
            fastRecordSleepEvent(1, time, EventRecordProgressView.EventName.SLEEP.getName());
        } else if (position == 8) {
            fastRecordBodyStateEvent(time, EventRecordProgressView.EventName.HEATH.getName());
        }
        // The dismiss runs straight away, before any upload callback arrives, so results reach the
        // user only through toasts and the EventBus message.
        this.dismiss();
    }

    /**
     * Saves first, then uploads. The entity is inserted locally, sent with Model.cgmAddDiet, and
     * on any non-200 reply or error the local record is deleted using the insert's return value.
     * The other fastRecord methods repeat this sequence with their own entity type.
     */
    private void fastRecordDietEvent(String eventTime, String eventName) {
        // Apart from the event time, every constructor argument is zero or empty except a single
        // 1.
        CgmDietEntity dietEntity = new CgmDietEntity(eventTime, "", 0, 1, 0, "", 0, 0, 0, 0);
        // The id is set on the entity before the insert, so the stored copy and the uploaded copy
        // carry the same dataId.
        dietEntity.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertDietEvent(dietEntity);
        // Only a positive insert result leads to the upload. That value is captured by the
        // callback and is what the rollback deletes receive.
        if (success > 0) {
            Model.cgmAddDiet(dietEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    // Only code 200 counts as success; any other code takes the rollback branch
                    // and shows the server's message.
                    if (cgmCommonBean.getCode() == 200) {
                        // The upload flag is set on the in-memory entity and then written back
                        // with updateDietEvent, so the stored record shows it was sent.
                        dietEntity.setUpload(1);
                        DBManager.getInstance().updateDietEvent(dietEntity);
                        ToastUtils.showShort(EventRecordProgressView.EventName.MEAL.getName() + "记录成功");
                        // Subscribers must match this exact string to refresh their event lists
                        // after a successful upload.
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteDietEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    // A transport error is treated like a rejection: the locally inserted record
                    // is removed and the error text is shown.
                    DBManager.getInstance().deleteDietEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            // When the insert result is not positive, that value is still passed to the delete,
            // and a failure toast names the event kind.
            DBManager.getInstance().deleteDietEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    private void fastRecordSportEvent(String eventTime, String eventName) {
        // Besides the event time, every argument is zero except a single 1.
        CgmSportEntity sportBean = new CgmSportEntity(0, eventTime, 0, 1);
        sportBean.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertSportEvent(sportBean);
        if (success > 0) {
            Model.cgmAddSport(sportBean, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        sportBean.setUpload(1);
                        DBManager.getInstance().updateSportEvent(sportBean);
                        ToastUtils.showShort(EventRecordProgressView.EventName.SPORT.getName() + "记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteSportEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteSportEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            DBManager.getInstance().deleteSportEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    private void fastRecordBodyStateEvent(String eventTime, String eventName) {
        // Besides the event time, the arguments are zeros, an empty string and a single 1.
        CgmBodyStateEntity bodyStateEntity = new CgmBodyStateEntity(0, 0, eventTime, "", 1);
        bodyStateEntity.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertBodyStateEvent(bodyStateEntity);
        if (success > 0) {
            Model.cgmAddBodyState(bodyStateEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        bodyStateEntity.setUpload(1);
                        DBManager.getInstance().updateBodyStateEvent(bodyStateEntity);
                        ToastUtils.showShort(EventRecordProgressView.EventName.HEATH.getName() + "记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteBodyStateEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteBodyStateEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            DBManager.getInstance().deleteBodyStateEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    private void fastRecordSleepEvent(int actionType, String eventTime, String eventName) {
        // The sleep entity takes the action type from the caller, so the same method stores both
        // wake-up and sleep records.
        CgmSleepEntity sleepEntity = new CgmSleepEntity(actionType, 1, eventTime);
        sleepEntity.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertSleepEvent(sleepEntity);
        if (success > 0) {
            Model.cgmAddSleep(sleepEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        sleepEntity.setUpload(1);
                        DBManager.getInstance().updateSleepEvent(sleepEntity);
                        // Unlike the diet, sport and body-state methods, this toast uses the
                        // passed eventName, so wake-up and sleep each report their own name.
                        ToastUtils.showShort(eventName + "记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteSleepEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteSleepEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            DBManager.getInstance().deleteSleepEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    private void fastRecordInsulinEvent(int insulinType, String eventTime, String eventName) {
        // The caller's insulinType is the tenth constructor argument; the dose-like float fields
        // are all 0F.
        CgmInsulinEntity insulinEntity = new CgmInsulinEntity(0, eventTime, "", 0F, 0F, 1, 0, 0, 0, insulinType, 0F, 0, 0, "");
        insulinEntity.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertInsulinEvent(insulinEntity);
        if (success > 0) {
            Model.cgmAddInsulin(insulinEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        insulinEntity.setUpload(1);
                        DBManager.getInstance().updateInsulinEvent(insulinEntity);
                        ToastUtils.showShort(eventName + "记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteInsulinEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteInsulinEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            DBManager.getInstance().deleteInsulinEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    private void fastRecordMedicineEvent(String eventTime, String eventName) {
        // The medicine entity carries a fixed label string in its third argument along with the
        // event time.
        CgmMedicineEntity medicineEntity = new CgmMedicineEntity(1, 1, "快速打卡", eventTime, 0F, 0, 0, "", 0);
        medicineEntity.setDataId(CryptoUtils.getUUID());
        long success = DBManager.getInstance().insertMedicineEvent(medicineEntity);
        if (success > 0) {
            Model.cgmAddMedicine(medicineEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        medicineEntity.setUpload(1);
                        DBManager.getInstance().updateMedicineEvent(medicineEntity);
                        ToastUtils.showShort(EventRecordProgressView.EventName.MEDICINE.getName() + "记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    } else {
                        DBManager.getInstance().deleteMedicineEvent(success);
                        ToastUtils.showShort(cgmCommonBean.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteMedicineEvent(success);
                    ToastUtils.showShort(error);
                }
            });
        } else {
            DBManager.getInstance().deleteMedicineEvent(success);
            ToastUtils.showShort(eventName + "记录失败");
        }
    }

    /**
     * Hands off to a full editing screen instead of saving anything here. Every kind gets
     * PARAMS_START_TIME; some kinds also get extra parameters.
     */
    private void recordDetail() {
        Intent intent = new Intent();
        long time = System.currentTimeMillis();
        intent.putExtra("PARAMS_START_TIME", time);
        if (position == 0) {
            intent.setClass(mContext, AddDietDetailActivity.class);
        } else if (position == 1) {
            // The sport end time is 30 minutes after the start: 30 * 60 * 1000 = 1,800,000 ms.
            // This fits in int before it is added to the long start time.
            intent.putExtra("PARAMS_END_TIME", time + (30 * 60 * 1000));
            intent.setClass(mContext, AddSportDetailActivity.class);
        } else if (position == 2) {
            intent.setClass(mContext, AddMedicineDetailActivity.class);
        } else if (position == 3) {
            intent.setClass(mContext, AddInsulinDetailActivity.class);
        } else if (position == 4) {
            intent.setClass(mContext, AddPumpDetailActivity.class);
        } else if (position == 5) {
            intent.setClass(mContext, AddFingerBloodDetailActivity.class);
        } else if (position == 6) {
            intent.setClass(mContext, AddSleepDetailActivity.class);
            // The detail screen gets action type 2 for wake-up, matching what fastRecordSleepEvent
            // stores for the same position.
            intent.putExtra("PARAM_ACTION_TYPE", 2);
        } else if (position == 7) {
            intent.setClass(mContext, AddSleepDetailActivity.class);
            intent.putExtra("PARAM_ACTION_TYPE", 1);
        } else if (position == 8) {
            intent.setClass(mContext, AddBodyStateDetailActivity.class);
            // The body-state screen also receives action type 1.
            intent.putExtra("PARAM_ACTION_TYPE", 1);
        }
        // The dialog is dismissed only after the start request, so the activity is launched from
        // the still-valid host.
        mContext.startActivity(intent);
        this.dismiss();
    }
}
