// Stand-in for the e-book engine's action type (from the reader AAR): the kind a reader action
// reports by default.
package action;

public enum ActionType {
    B3_UNDEFINED
}
