/*
 * Shows a modal dialog with a numeric text field, a horizontal two-row grid of time ranges, and
 * cancel/submit buttons. Callers configure it through chained setters that only store values.
 * onCreate inflates the layout, and initView then copies those stored values into the views, so
 * the setters must be called before the dialog is first shown. A text watcher caps the typed value
 * at 999. Taps on either button go to an OnCloseListener with the current text and a confirm flag,
 * and only cancel dismisses the dialog.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;

import java.util.List;

public class InputBaseRateDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private TextView cancelTxt;
    private TextView submitTxt;
    private EditText etContent;
    private TextView titleTxt;
    private RecyclerView rVTime;

    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    /**
     * Defaults to an empty string, so setHint in initView still gets a non-null value when no hint
     * was set.
     */
    private String hintContent = "";
    /**
     * Handed to the time grid once, in initView; replacing the list after the dialog is created
     * does not reach the adapter.
     */
    private List<TreatmentBasicSchemeBean.DataBean> dataBeanList;
    private TimeAdapter timeAdapter;
    /**
     * Passed straight to EditText.setInputType; it stays 0 when setInputType is never called.
     */
    private int inputType;//输入类型


    public InputBaseRateDialog(Context context) {
        super(context, R.style.comDialog);
        this.mContext = context;
    }

    public InputBaseRateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputBaseRateDialog setHintContent(String hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    public InputBaseRateDialog setTimeList(List<TreatmentBasicSchemeBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        return this;
    }

    public InputBaseRateDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * Only has an effect once the views exist, after onCreate; before that etContent is null and
     * the call is silently dropped.
     */
    public void setTextContent(String content) {
        if (etContent != null) {
            etContent.setText(content);
        }
    }

    public InputBaseRateDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }


    public InputBaseRateDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_base_rate);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        etContent = findViewById(R.id.etContent);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        rVTime = findViewById(R.id.rVTime);
        timeAdapter = new TimeAdapter(R.layout.item_time);
        // Two rows laid out horizontally: items fill a column of two and then continue in the next
        // column to the side, so five time ranges take three columns.
        rVTime.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        rVTime.setAdapter(timeAdapter);
        // Loads whatever list was given through setTimeList before the dialog was shown.
        timeAdapter.refresh(dataBeanList);
        cancelTxt.setOnClickListener(this);
        etContent.setHint(hintContent);
        etContent.setInputType(inputType);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Any value above 999 is replaced by "999", so typing "1000" ends up as "999".
                    // setText fires this watcher again, but 999 is not above 999, so it does not
                    // loop.
                    if (!TextUtils.isEmpty(s.toString()) && Double.valueOf(s.toString()) > 999) {
                        etContent.setText("999");
                    }
                } catch (NumberFormatException ignored) {
                    // Partial input such as "." or "-" is not a number yet.
                }
            }
        });

        // Each label replaces the layout's default text only when a non-empty value was set.
        if (!TextUtils.isEmpty(this.positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(this.negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel reports an empty string with confirm false, then dismisses whether or not a
        // listener is set.
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, "", false);
            }
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, etContent.getText().toString(), true);
            }
        }
    }


    /**
     * 处理确定和取消按钮的监听
     */
    public interface OnCloseListener {
        /**
         * text is the field's content on confirm and "" on cancel; the dialog is passed so the
         * listener can read it or dismiss it.
         */
        void onClick(InputBaseRateDialog dialog, String text, boolean confirm);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Static, so it holds no reference to the dialog; each cell shows one bean's start and end
     * times.
     */
    private static class TimeAdapter extends BaseRecyclerAdapter<TreatmentBasicSchemeBean.DataBean> {
        public TimeAdapter(int layoutRes) {
            super(layoutRes);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, TreatmentBasicSchemeBean.DataBean dataBean, int position) {
            // Joins the two times with "~", so a start of "08:00" and an end of "12:00" show as
            // "08:00~12:00".
            holder.text(R.id.tvTime, dataBean.getStartTime() + "~" + dataBean.getEndTime());
        }
    }
}
