package shape;

import model.IndicatorItem;

/** A bar item with its own thickness across the indicator's direction. */
public class IndicatorBarItem extends IndicatorItem {
    public int thickness;
}
