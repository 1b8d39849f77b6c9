package shape;

import model.IndicatorItem;

/** A dot item, as thick as the indicator's radius allows. */
public class IndicatorDotItem extends IndicatorItem {
}
