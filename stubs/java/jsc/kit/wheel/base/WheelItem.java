// Stand-in for WheelView (jsc.kit.wheel.base.WheelItem): a wheel entry with a type value and its text.
package jsc.kit.wheel.base;

public class WheelItem implements IWheel {
    private final int type;
    private final String showText;

    public WheelItem(int type, String showText) {
        this.type = type;
        this.showText = showText;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getShowText() {
        return showText;
    }
}
