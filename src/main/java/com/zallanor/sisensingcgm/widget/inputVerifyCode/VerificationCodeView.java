/*
 * Limits an EditText to eight characters and draws its content itself as a row of eight outlined
 * boxes, sized from the measured width, with each entered character centred in its box. Every text
 * change is passed to an optional listener as the full current text.
 */
package com.zallanor.sisensingcgm.widget.inputVerifyCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zallanor.sisensingcgm.R;

/**
 * Code input drawn as a row of boxes, one character per box. The box to be filled next is drawn in
 * the accent colour.
 */
public class VerificationCodeView extends EditText {

    /**
     * Sets both the input length limit and the number of boxes drawn.
     */
    private static final int CODE_LENGTH = 8;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangedListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters from the layout, so this length limit is the only
        // filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // The cursor is hidden because the accent-coloured box marks the next place instead.
        setCursorVisible(false);
        // Removes the default EditText background so that only the drawn boxes show.
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2);
        // Size and colour are copied once here; later changes to the view's text size or colour do
        // not reach the drawn characters.
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        return getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            // Runs for every edit, including ones that shorten or clear the text.
            listener.onTextChanged(text.toString());
        }
    }

    /**
     * Without a fixed height the boxes are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an exact height, the boxes stretch to that height instead.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) boxWidth());
        }
    }

    private float gap() {
        // Each gap is a fifth of one slot, which is width/40; a 400 px view gets 10 px gaps.
        return getMeasuredWidth() / (CODE_LENGTH * 5f);
    }

    private float boxWidth() {
        // The width left after seven gaps is split among eight boxes: on a 400 px view that is
        // (400 - 70) / 8 = 41.25 px.
        return (getMeasuredWidth() - gap() * (CODE_LENGTH - 1)) / CODE_LENGTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes replace the platform's own text drawing.
        float gap = gap();
        float box = boxWidth();
        // Centres the text vertically by offsetting the middle by half of ascent plus descent.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        String content = getContent();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (box + gap);
            // The box whose index equals the text length is the next one to fill; once all eight
            // are filled, no box is highlighted.
            mBoxPaint.setColor(i == content.length() ? getResources().getColor(R.color.colorAccent) : Color.LTGRAY);
            // Inset by one pixel, half the 2 px stroke, so the box edges are not clipped.
            canvas.drawRect(left + 1, 1, left + box - 1, getHeight() - 1, mBoxPaint);
            if (i < content.length()) {
                canvas.drawText(content.substring(i, i + 1), left + box / 2, baseline, mTextPaint);
            }
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
