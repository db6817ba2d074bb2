/*
 * Editable basal-rate list in which each row has a dose field and a checkbox labelled with its
 * period. For an unchecked row, typed input is written back by one shared TextWatcher into the row
 * that has focus. For a checked row, the dose field can't take focus, and a tap on it opens a
 * dialog listing the checked periods merged into continuous ranges by mergeTime. The confirmed
 * value is written to every checked row, and those rows are then unchecked. compare orders "H:M"
 * strings for the merge.
 */
package com.zallanor.sisensingcgm.adapter.treatment;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.widget.Dialog.InputBaseRateDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class TreatmentBaseRateAddAdapter extends BaseRecyclerAdapter<TreatmentBasicSchemeBean.DataBean> {

    private Context context;
    /**
     * One watcher instance serves every row; its target row is switched on focus, so only the
     * focused field's edits reach the data.
     */
    private final TxtWatcher txtWatcher;

    public TreatmentBaseRateAddAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
        txtWatcher = new TxtWatcher();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TreatmentBasicSchemeBean.DataBean model, int position) {
        holder.text(R.id.etDose, String.valueOf(model.getDose()));

        EditText etDose = holder.editText(R.id.etDose);
        // The watcher is pointed at this row's bound position before it is attached, and it is
        // attached only while this field has focus, so typing updates this row alone.
        etDose.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                txtWatcher.buildWatcher(position);
                etDose.addTextChangedListener(txtWatcher);
            } else {
                etDose.removeTextChangedListener(txtWatcher);
            }
        });

        CheckBox cbPeriod = holder.itemView.findViewById(R.id.cbPeriod);
        cbPeriod.setChecked(model.getCheck());
        // A checked row makes the dose field non-focusable, so a tap reaches the click listener
        // and the dialog instead of the keyboard; unchecking restores touch focus for direct
        // typing.
        if (model.getCheck()) {
            etDose.setFocusable(false);
        } else {
            etDose.setFocusableInTouchMode(true);
        }
        cbPeriod.setText(model.getStartTime() + "~" + model.getEndTime());
        cbPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is kept in the model, so it survives rebinding and
                // getCheckList can see it.
                model.setCheck(cbPeriod.isChecked());

                if (cbPeriod.isChecked()) {
                    etDose.setFocusable(false);
                } else {
                    etDose.setFocusableInTouchMode(true);
                }
            }
        });

        //输入剂量弹框
        etDose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPeriod.isChecked()) {
                    InputBaseRateDialog dialog = new InputBaseRateDialog(context)
                            .setTitle("请输入以下时间段的剂量")
                            .setTimeList(mergeTime(getCheckList(getAll())))
                            .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .setHintContent("请输入剂量");
                    // On confirm, the entered text (empty or a lone "." becomes "0") must parse as a
                    // float. It is applied to every checked row, and those rows are unchecked.
                    dialog.setOnCloseListener((dialog1, content, confirm) -> {
                        // Cancel only dismisses the dialog; on confirm, notifyDataSetChanged
                        // rebinds every row so the new doses and cleared checkboxes are shown.
                        if (confirm) {
                            List<TreatmentBasicSchemeBean.DataBean> checkList = getCheckList(getAll());
                            for (int i = 0; i < checkList.size(); i++) {
                                if (TextUtils.isEmpty(content) || ".".equals(content)) {
                                    content = "0";
                                }
                                checkList.get(i).setDose(Float.parseFloat(content));
                                checkList.get(i).setCheck(false);
                            }
                            notifyDataSetChanged();
                        }
                        dialog1.dismiss();
                    });
                    dialog.show();

                }
            }
        });

    }

    //获取已勾选的时间段
    public List<TreatmentBasicSchemeBean.DataBean> getCheckList(List<TreatmentBasicSchemeBean.DataBean> beanList) {
        // Returns a new list holding the same bean objects in list order; null or empty input
        // gives an empty list.
        List<TreatmentBasicSchemeBean.DataBean> checkList = new ArrayList<>();
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getCheck()) {
                    checkList.add(beanList.get(i));
                }
            }
        }
        return checkList;
    }

    //合并重叠的时间段
    private List<TreatmentBasicSchemeBean.DataBean> mergeTime(List<TreatmentBasicSchemeBean.DataBean> beanList) {
        // mList is the caller's list, and it is sorted, cleared and refilled in place. It must
        // hold at least one bean, because element 0 seeds the stacks; sorting uses the beans'
        // natural order.
        List<TreatmentBasicSchemeBean.DataBean> mList = beanList;

        Collections.sort(mList);

        Stack<String> start = new Stack<>();
        Stack<String> stop = new Stack<>();
        start.push(mList.get(0).getStartTime());
        stop.push(mList.get(0).getEndTime());

        Log.e(">>>>>", "↓要合并的时间段↓");

        for (int i = 1; i < mList.size(); i++) {
            Log.e(">>>>>", mList.get(i).getStartTime() + " " + mList.get(i).getEndTime());
            // A period starting after the top end opens a new range, and one ending no later than
            // the top end is already covered and skipped. For example, 08:00~10:00, 09:00~11:00
            // and 12:00~13:00 give 08:00~11:00 and 12:00~13:00. A start equal to the top end gives
            // 0 here, not -1, so touching periods are joined.
            if (compare(mList.get(i).getStartTime(), stop.peek()) == -1) {
                start.push(mList.get(i).getStartTime());
                stop.push(mList.get(i).getEndTime());
            } else if (compare(mList.get(i).getEndTime(), stop.peek()) == -1) {
                // startTime不晚于栈顶endTime，且endTime晚于栈顶endTime，延长栈顶时间段
                stop.pop();
                stop.push(mList.get(i).getEndTime());
            }
        }

        // The stacks hold matching start and end pairs, which are popped together into new beans
        // and sorted again because popping yields them newest first.
        mList.clear();

        while (!start.empty()) {
            mList.add(new TreatmentBasicSchemeBean.DataBean(start.peek(), stop.peek()));
            stop.pop();
            start.pop();
        }

        Collections.sort(mList);

        Log.e(">>>>>", "↓已经合并的时间段↓");
        for (TreatmentBasicSchemeBean.DataBean bean : mList) {
            Log.e(">>>>>", bean.getStartTime() + " " + bean.getEndTime());
        }

        return mList;
    }


    /**
     * 比较t1与t2的大小
     *
     * @param t1 要比较的时间
     * @param t2 被比较的时间
     * @return -1:t1晚于t2  0:t1等于t2  1:t1早于t2
     */
    public static int compare(String t1, String t2) {
        // Expects "H:M" strings with numeric parts: a missing colon throws
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException. The sign runs
        // opposite to the usual comparator, so compare("09:30", "09:05") returns -1 because 09:30
        // is later.
        String[] ts1 = t1.split(":");
        String[] ts2 = t2.split(":");
        //判断小时
        if (Integer.valueOf(ts1[0]) < Integer.valueOf(ts2[0])) {
            return 1;
        } else if (Integer.valueOf(ts1[0]) > Integer.valueOf(ts2[0])) {
            return -1;
        } else {//此时小时相同，开始比较分钟
            if (Integer.valueOf(ts1[1]) < Integer.valueOf(ts2[1])) {
                return 1;
            } else if (Integer.valueOf(ts1[1]) > Integer.valueOf(ts2[1])) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    //回调
    public interface setListener {
        void onClick();
    }

    private class TxtWatcher implements TextWatcher {
        private int mPosition;

        public void buildWatcher(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, which keeps the last dose; text that fails to parse, such as
            // "." or "1.2.3", throws and is caught, so the stored dose stays as it was.
            if (s.length() > 0) {
                try {
                    String text = s.toString();
                    TreatmentBasicSchemeBean.DataBean data = get(mPosition);
                    data.setDose(Float.parseFloat(text));
                    replace(mPosition, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
