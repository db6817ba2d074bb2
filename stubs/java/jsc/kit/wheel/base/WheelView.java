// Stand-in for WheelView (jsc.kit.wheel.base.WheelView): a wheel over IWheel entries, built on the
// framework NumberPicker.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private IWheel[] items = new IWheel[0];

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(items);
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        String[] texts = new String[Math.max(1, this.items.length)];
        texts[0] = "";
        for (int i = 0; i < this.items.length; i++) texts[i] = this.items[i].getShowText();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /** The selected entry, null when the wheel has none. */
    public IWheel getSelectedItem() {
        return items.length == 0 ? null : items[getValue()];
    }

    /** Selects the entry at index, kept inside the entries. */
    public void setSelectedIndex(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }
}
