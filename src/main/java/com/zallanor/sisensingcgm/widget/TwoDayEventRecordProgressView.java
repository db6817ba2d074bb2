package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.List;

/**
 * One event type over two days: a day strip (EventRecordProgressView) per day, the earlier day on
 * top. Each strip spans its own day from 00:00.
 */
public class TwoDayEventRecordProgressView extends LinearLayout {

    private final EventRecordProgressView[] dayViews = new EventRecordProgressView[2];

    public TwoDayEventRecordProgressView(Context context) {
        this(context, null);
    }

    public TwoDayEventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < dayViews.length; i++) {
            // The two-argument constructor is the one that sets up the strip's popup.
            dayViews[i] = new EventRecordProgressView(context, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            params.topMargin = i == 0 ? 0 : Tools.dip2px(context, 2);
            addView(dayViews[i], params);
        }
    }

    /**
     * @param values index 0 the earlier day's events, index 1 the later day's; a null or missing
     *               day shows an empty strip
     */
    public void setValues(List<List<RecordEventEntity>> values) {
        for (int i = 0; i < dayViews.length; i++) {
            List<RecordEventEntity> day = values != null && i < values.size() ? values.get(i) : null;
            if (day != null && !day.isEmpty()) {
                // The first ten characters of a start time are its yyyy-MM-dd date.
                long dayStart = DateUtil.dateToTimestamp(day.get(0).getStartTime().substring(0, 10) + " 00:00:00");
                dayViews[i].setTimeMills(dayStart, dayStart + 86400000L);
            }
            dayViews[i].setValues(day);
        }
    }
}
