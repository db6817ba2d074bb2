/*
 * Edits a list of curve peaks, one row per CurveFeatureBean, with a time-to-peak field and a
 * relative-strength field that are written straight back into the bean as the user types. After
 * each edit the adapter checks whether every peak has both values and reports the result through
 * the setListener callback. Because rows are recycled, each EditText keeps its current watcher in
 * a view tag so the next bind can detach it.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.entity.CurveFeatureBean;
import com.zallanor.sisensingcgm.utils.InputFilterMinMax;

public class AfterMealBGProfileAdapter extends BaseRecyclerAdapter<CurveFeatureBean> {
    /**
     * Optional; when it is null, edits still update the beans but no one is told whether all
     * fields are filled.
     */
    private setListener setListener;

    public AfterMealBGProfileAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CurveFeatureBean model, int position) {
        // Rows are labelled with a one-based index, so position 0 shows peak 1.
        holder.text(R.id.tvName, "峰" + (position + 1));
        EditText etTime = holder.editText(R.id.etTime);
        // Removing the old watcher before setText keeps this bean's text from being written into
        // the bean the view showed before; the new watcher is added only after setText, so binding
        // itself triggers no callback.
        if (etTime.getTag(R.id.etTime) instanceof TextWatcher) {
            etTime.removeTextChangedListener((TextWatcher) etTime.getTag(R.id.etTime));
        }
        etTime.setText(model.getArrivePeakTime());
        TextWatcher timeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setArrivePeakTime(etTime.getText().toString());
                if (setListener != null) {
                    setListener.isAllInput(isAllInput());
                }
            }
        };
        etTime.addTextChangedListener(timeWatcher);
        etTime.setTag(R.id.etTime, timeWatcher);

        EditText etRelativeStrength = holder.editText(R.id.etRelativeStrength);
        // setFilters replaces the whole filter array, so binding again does not stack filters.
        etRelativeStrength.setFilters(new InputFilter[]{new InputFilterMinMax(0, 1.0f)});
        if (etRelativeStrength.getTag(R.id.etRelativeStrength) instanceof TextWatcher) {
            etRelativeStrength.removeTextChangedListener((TextWatcher) etRelativeStrength.getTag(R.id.etRelativeStrength));
        }
        etRelativeStrength.setText(model.getRelativeStrength());
        TextWatcher strengthWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRelativeStrength(etRelativeStrength.getText().toString());
                if (setListener != null) {
                    setListener.isAllInput(isAllInput());
                }
            }
        };
        etRelativeStrength.addTextChangedListener(strengthWatcher);
        etRelativeStrength.setTag(R.id.etRelativeStrength, strengthWatcher);
    }

    public interface setListener {
        void isAllInput(boolean isAll);
    }

    public setListener getSetListener() {
        return setListener;
    }

    public void setSetListener(AfterMealBGProfileAdapter.setListener setListener) {
        this.setListener = setListener;
    }

    /**
     * Returns false for an empty list and false when any bean has an empty time or strength; with
     * two beans where the second has no strength, the result is false.
     */
    private boolean isAllInput() {
        boolean isAll = !getAll().isEmpty();
        for(int i=0;i<getAll().size();i++){
            CurveFeatureBean bean = getAll().get(i);
            if (bean.getArrivePeakTime().isEmpty()||bean.getRelativeStrength().isEmpty()) {
                isAll=false;
            }
        }
        return isAll;
    }
}
