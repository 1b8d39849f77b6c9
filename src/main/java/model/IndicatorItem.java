package model;

/** One item an indicator draws, spanning start to end along the indicator's direction. */
public abstract class IndicatorItem {
    public int start;
    public int end;
}
