// Stand-in for the e-book engine's three-state flag (from the reader AAR): a style attribute that is
// set on, set off or left to the base style.
package bo;

public enum TriState {
    B3_FALSE
}
