/*
 * Lists two-day event rows: each position holds a list of event groups, from which the row picks
 * an event-type icon and passes all groups to a TwoDayEventRecordProgressView. The adapter
 * inflates item_two_day_event, and its holder gets its views through ButterKnife binding when it
 * is built. The nested list is held by reference and its size is the item count, so changes to it
 * show only after the usual adapter notification.
 */
package com.zallanor.sisensingcgm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;
import com.zallanor.sisensingcgm.widget.TwoDayEventRecordProgressView;

import java.util.List;

/**
 * @function 2天事件的适配器
 */
public class TwoDayEventAdapter extends RecyclerView.Adapter<TwoDayEventAdapter.TwoDayEventViewHolder> {
    private final Context mContext;
    /**
     * The outer index is the row; each row is a list of groups, and each group is a list of
     * events.
     */
    private final List<List<List<RecordEventEntity>>> list;

    public TwoDayEventAdapter(Context mContext, List<List<List<RecordEventEntity>>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public TwoDayEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TwoDayEventViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_two_day_event, parent, false));
    }

    /**
     * Each position holds groups of events; the icon is chosen from the name of the first event in
     * the first group that has events.
     */
    @Override
    public void onBindViewHolder(@NonNull TwoDayEventViewHolder holder, int position) {
        List<List<RecordEventEntity>> list = this.list.get(position);
        // A null outer list, or one with no group that has events, binds nothing, so the row keeps
        // whatever its views last showed.
        if (list != null && !list.isEmpty()) {
            List<RecordEventEntity> first = null;
            // Keeps the first non-null, non-empty group and ignores the later ones; with groups
            // [empty, A, B] the icon comes from the first event of A.
            for (List<RecordEventEntity> group : list) {
                if (first == null && group != null && !group.isEmpty()) {
                    first = group;
                }
            }
            if (first != null) {
                String name = first.get(0).getName();
                // The checks are independent, so a name that matches none of these event names
                // leaves the icon the recycled view showed before.
                if (name.equals(EventRecordProgressView.EventName.MEAL.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_meal);
                }
                if (name.equals(EventRecordProgressView.EventName.SPORT.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sport);
                }
                if (name.equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_medicine);
                }
                if (name.equals(EventRecordProgressView.EventName.INSULIN.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_insulin);
                }

                if (name.equals(EventRecordProgressView.EventName.SLEEP.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sleep);
                }

                if (name.equals(EventRecordProgressView.EventName.HEATH.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_health);
                }
                if (name.equals(EventRecordProgressView.EventName.FIGURE.getName())) {
                    holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sugar);
                }
                // Receives every group of the row, including empty or null ones, not only the
                // group used for the icon.
                holder.twoDayRP.setValues(list);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every row of the outer list, including positions whose group list is null or
        // empty.
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so they can be used as soon as the
     * holder exists.
     */
    static class TwoDayEventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRecordEvent)
        ImageView ivRecordEvent;
        @BindView(R.id.twoDayRP)
        TwoDayEventRecordProgressView twoDayRP;

        public TwoDayEventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
