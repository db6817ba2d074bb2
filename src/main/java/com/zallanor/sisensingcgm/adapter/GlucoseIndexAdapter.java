/*
 * Shows one row per GlucoseIndex in a RecyclerView: a name, an mbg value that is hidden unless
 * positive, and up to six meal cells. onBindViewHolder decides what the first two cells show. They
 * get the item's two range strings when the L range is non-empty, otherwise the breakfast values
 * passed through PDFUtil.getString. Night items hide the four lunch and dinner cells. When mbg is
 * exactly -1, each numeric cell is also coloured by setBfTextColor or setAfTextColor before its
 * text is set. The Activity is used both to inflate rows and to read colour resources.
 */
package com.zallanor.sisensingcgm.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.GlucoseIndex;
import com.zallanor.sisensingcgm.utils.PDFUtil;

import java.util.List;

public class GlucoseIndexAdapter extends RecyclerView.Adapter<GlucoseIndexAdapter.GlucoseIndexViewHolder> {

    private final Activity mContext;
    /**
     * Held by reference; a null list makes getItemCount report zero rows.
     */
    private final List<GlucoseIndex> lists;

    public GlucoseIndexAdapter(Activity context, List<GlucoseIndex> lists) {
        mContext=context;
        this.lists=lists;
    }

    @Override
    public GlucoseIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout parameters from the
        // parent, while RecyclerView attaches the view itself.
        return new GlucoseIndexViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_glucose_index,parent,false));
    }

    @Override
    public void onBindViewHolder( GlucoseIndexViewHolder holder, int position) {
        GlucoseIndex item = lists.get(position);
        holder.tvName.setText(item.getName());
        // An mbg of 0 or below hides the view, but its text is still set, so -1 becomes the hidden
        // text "-1".
        holder.tvMbg.setVisibility(item.getMbg()>0?View.VISIBLE:View.GONE);
        holder.tvMbg.setText(String.valueOf(item.getMbg()));
        // Range rows take this branch and skip colouring entirely; TextUtils.isEmpty treats null
        // and "" the same way.
        if (!TextUtils.isEmpty(item.getLRange())){
            holder.tvBreakfastBefore.setText(item.getLRange());
            holder.tvBreakfastAfter.setText(item.getRRange());
        }else {
            if (item.getMbg()==-1){ //mbg为-1时按数值设置颜色
                // With mbg -1 the breakfast strings must parse as floats. Float.parseFloat throws
                // NumberFormatException on other text and NullPointerException on null.
                float bfBefore = Float.parseFloat(item.getBreakfastBefore());
                float bfAfter = Float.parseFloat(item.getBreakfastAfter());
                setBfTextColor(holder.tvBreakfastBefore, bfBefore);
                setAfTextColor(holder.tvBreakfastAfter, bfAfter);
            }
            holder.tvBreakfastBefore.setText(PDFUtil.getString(item.getBreakfastBefore()));
            holder.tvBreakfastAfter.setText(PDFUtil.getString(item.getBreakfastAfter()));
        }

        // Visibility is set in both branches because a recycled holder can move between night and
        // day rows. Without the VISIBLE reset, a day row could keep its lunch and dinner cells
        // hidden.
        if (item.isNight()){
            holder.tvLunchBefore.setVisibility(View.GONE);
            holder.tvLunchAfter.setVisibility(View.GONE);
            holder.tvDinnerBefore.setVisibility(View.GONE);
            holder.tvDinnerAfter.setVisibility(View.GONE);
        }else {
            holder.tvLunchBefore.setVisibility(View.VISIBLE);
            holder.tvLunchAfter.setVisibility(View.VISIBLE);
            holder.tvDinnerBefore.setVisibility(View.VISIBLE);
            holder.tvDinnerAfter.setVisibility(View.VISIBLE);
            // Same rule as for breakfast: all four lunch and dinner strings must be numeric when
            // mbg is -1.
            if (item.getMbg()==-1) { //mbg为-1时按数值设置颜色
                float lcBefore = Float.parseFloat(item.getLunchBefore());
                float lcAfter = Float.parseFloat(item.getLunchAfter());
                float dnBefore = Float.parseFloat(item.getDinnerBefore());
                float dnAfter = Float.parseFloat(item.getDinnerAfter());
                setBfTextColor(holder.tvLunchBefore, lcBefore);
                setAfTextColor(holder.tvLunchAfter, lcAfter);
                setBfTextColor(holder.tvDinnerBefore, dnBefore);
                setAfTextColor(holder.tvDinnerAfter, dnAfter);
            }
            holder.tvLunchBefore.setText(PDFUtil.getString(item.getLunchBefore()));
            holder.tvLunchAfter.setText(PDFUtil.getString(item.getLunchAfter()));
            holder.tvDinnerBefore.setText(PDFUtil.getString(item.getDinnerBefore()));
            holder.tvDinnerAfter.setText(PDFUtil.getString(item.getDinnerAfter()));
        }
    }

    @Override
    public int getItemCount() {
        return lists==null?0:lists.size();
    }

    static class GlucoseIndexViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMbg)
        TextView tvMbg;
        @BindView(R.id.tvBreakfastBefore)
        TextView tvBreakfastBefore;
        @BindView(R.id.tvBreakfastAfter)
        TextView tvBreakfastAfter;
        @BindView(R.id.tvLunchBefore)
        TextView tvLunchBefore;
        @BindView(R.id.tvLunchAfter)
        TextView tvLunchAfter;
        @BindView(R.id.tvDinnerBefore)
        TextView tvDinnerBefore;
        @BindView(R.id.tvDinnerAfter)
        TextView tvDinnerAfter;
        public GlucoseIndexViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Colours a "before" value: above 7 gives veryHigh, 4.4 to 7 gives inRange, and above 0 but
     * below 4.4 gives dangerouslyHigh. A value of 0 or less leaves the colour unchanged. Example:
     * 7.0 is inRange, 7.1 is veryHigh and 3.9 is dangerouslyHigh. The float is widened to double
     * for the 4.4 test, and 4.4f is slightly above 4.4, so 4.4 counts as inRange.
     */
    private void setBfTextColor(TextView tv, float bf){
        if (bf>7)tv.setTextColor(mContext.getResources().getColor(R.color.veryHigh));
        else if (bf>=4.4)tv.setTextColor(mContext.getResources().getColor(R.color.inRange));
        else if (bf>0)tv.setTextColor(mContext.getResources().getColor(R.color.dangerouslyHigh));
    }

    /**
     * Same scheme for an "after" value, with the upper limit at 9: 9.0 is inRange, 9.2 is veryHigh
     * and 4.0 is dangerouslyHigh.
     */
    private void setAfTextColor(TextView tv, float af){
        if (af>9)tv.setTextColor(mContext.getResources().getColor(R.color.veryHigh));
        else if (af>=4.4)tv.setTextColor(mContext.getResources().getColor(R.color.inRange));
        else if (af>0)tv.setTextColor(mContext.getResources().getColor(R.color.dangerouslyHigh));
    }
}
