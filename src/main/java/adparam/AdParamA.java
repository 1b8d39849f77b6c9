package adparam;

/**
 * Action parameter of an ad statistic; the shelf's stat hook takes it but reports nothing.
 */
public enum AdParamA {
}
