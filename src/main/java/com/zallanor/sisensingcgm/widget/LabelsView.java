/*
 * Lays out one TextView per data item as rounded, selectable labels that flow left to right and
 * wrap to new lines. setLabels rebuilds the children and the matching mLabels list together, so a
 * child's index equals its data position. mSelectLabels holds the selected positions, and
 * setSelected keeps it in step with each child's selected state. onMeasure computes every child's
 * position into mChildLeftTop, and onLayout only places children at those stored points, so layout
 * depends on the measure pass before it.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable labels laid out in lines that wrap. Each label carries a data object given to
 * setLabels. Selection type and cap come from the layout (selectType, maxSelect): in single mode a
 * tap selects the label and clears the others, in multi mode a tap toggles it. A tap updates the
 * selection before the OnLabelClickListener is called.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * Any other selectType value from the layout is treated as multi selection.
     */
    private static final int SELECT_SINGLE = 1;

    private final int mSelectType;
    /**
     * Used as the cap only in multi mode; 0 or less means there is no cap (see isFull).
     */
    private final int mMaxSelect;
    /**
     * 10 dp in pixels, used as the gap between labels and between lines, and as the base for
     * padding and corner radius.
     */
    private final int mSpace;
    private final List<Object> mLabels = new ArrayList<>();
    /**
     * Selected positions in the order they were selected.
     */
    private final List<Integer> mSelectLabels = new ArrayList<>();
    /**
     * Flat pairs of left and top, at index i*2 and i*2+1 for child i; reallocated on every
     * measure.
     */
    private int[] mChildLeftTop = new int[0];
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        mSelectType = array.getInt(R.styleable.LabelsView_selectType, SELECT_SINGLE);
        mMaxSelect = array.getInt(R.styleable.LabelsView_maxSelect, 0);
        array.recycle();
        mSpace = Tools.dip2px(context, 10);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Clears views, data and selection together so the indices stay aligned; a null list
        // leaves the view empty.
        removeAllViews();
        mLabels.clear();
        mSelectLabels.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = newLabel();
            // The provider also receives the new view, so it can style it before its text is set.
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            mLabels.add(labels.get(i));
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    /**
     * Replaces the selection; positions out of range and those beyond the type's cap are skipped.
     */
    public void setSelects(int... positions) {
        // Iterates over a copy because setSelected removes from mSelectLabels while the loop runs.
        for (int position : new ArrayList<>(mSelectLabels)) {
            setSelected(position, false);
        }
        for (int position : positions) {
            // isFull is checked before each add, so single mode keeps only the first valid
            // position: setSelects(5, 1) selects 5 only. In multi mode with maxSelect 2, positions
            // (0, 1, 3) select 0 and 1 and skip 3.
            if (position >= 0 && position < getChildCount() && !isFull()) {
                setSelected(position, true);
            }
        }
    }

    public void setSelects(List<Integer> positions) {
        // Unboxing each element means a null entry throws a NullPointerException.
        int[] array = new int[positions.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = positions.get(i);
        }
        setSelects(array);
    }

    /**
     * A new list of the selected positions; changing it does not change the selection.
     */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(mSelectLabels);
    }

    /**
     * The data objects of the selected labels, in selection order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelData() {
        List<T> list = new ArrayList<>();
        for (int position : mSelectLabels) {
            // Positions index into mLabels, which matches child order because setLabels fills both
            // in the same loop.
            list.add((T) mLabels.get(position));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // The child index serves as the data position because setLabels adds views in data order.
        int position = indexOfChild(v);
        boolean selected = v.isSelected();
        if (mSelectType == SELECT_SINGLE) {
            // Tapping the already selected label in single mode keeps it selected; otherwise
            // setSelects clears the old selection before selecting this one.
            if (!selected) {
                setSelects(position);
            }
        } else if (selected) {
            setSelected(position, false);
        } else if (!isFull()) {
            setSelected(position, true);
        }
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    private boolean isFull() {
        // For example, multi mode with maxSelect 3 is full at three selections, and maxSelect 0 is
        // never full.
        int max = mSelectType == SELECT_SINGLE ? 1 : mMaxSelect;
        return max > 0 && mSelectLabels.size() >= max;
    }

    private void setSelected(int position, boolean selected) {
        getChildAt(position).setSelected(selected);
        // Removing by boxed value rather than by index, then re-adding, moves the position to the
        // end, which keeps selection order without duplicates.
        mSelectLabels.remove(Integer.valueOf(position));
        if (selected) {
            mSelectLabels.add(position);
        }
    }

    /**
     * A rounded label: grey with dark text, or filled with the accent colour and white text while
     * selected.
     */
    private TextView newLabel() {
        Context context = getContext();
        int accent = context.getResources().getColor(R.color.colorAccent);
        StateListDrawable background = new StateListDrawable();
        // The selected entry must come before the empty catch-all state, because a
        // StateListDrawable uses the first state set that matches.
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(accent));
        background.addState(new int[]{}, roundRect(Color.parseColor("#F2F2F2")));
        TextView label = new TextView(context);
        label.setBackground(background);
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.parseColor("#333333")}));
        label.setTextSize(14);
        // With 10 dp spacing this gives 15 dp of padding left and right and 5 dp top and bottom.
        label.setPadding(mSpace * 3 / 2, mSpace / 2, mSpace * 3 / 2, mSpace / 2);
        label.setOnClickListener(this);
        return label;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The corner radius is twice the spacing, 20 dp with 10 dp spacing.
        drawable.setCornerRadius(mSpace * 2);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, labels never wrap; otherwise the inner edge of the right padding is
        // the limit.
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int count = getChildCount();
        mChildLeftTop = new int[count * 2];
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int contentRight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label that does not fit starts a new line, unless it is the first of its line.
            if (left > getPaddingLeft() && left + child.getMeasuredWidth() > maxRight) {
                left = getPaddingLeft();
                // The new line starts below the tallest label of the previous line plus one
                // spacing.
                top += lineHeight + mSpace;
                lineHeight = 0;
            }
            mChildLeftTop[i * 2] = left;
            mChildLeftTop[i * 2 + 1] = top;
            left += child.getMeasuredWidth();
            // Taken before the spacing is added, so no trailing gap is counted. With left padding
            // 0, spacing 30 and labels 100 and 80 px wide, the second label starts at 130 and
            // contentRight is 210.
            contentRight = Math.max(contentRight, left);
            left += mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // resolveSize fits the wanted size to the parent's spec: an exact spec wins and AT_MOST
        // caps the size. The wanted height is the last line's top plus its tallest label.
        setMeasuredDimension(resolveSize(contentRight + getPaddingRight(), widthMeasureSpec),
                resolveSize(top + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relies on mChildLeftTop holding an entry for every child from the last measure.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = mChildLeftTop[i * 2];
            int top = mChildLeftTop[i * 2 + 1];
            // Coordinates are relative to this view, as child.layout expects.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
