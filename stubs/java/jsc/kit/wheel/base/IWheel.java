// Stand-in for WheelView (jsc.kit.wheel.base.IWheel): an entry of a wheel.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
