// Stand-in for the e-book engine's page index (the reader AAR's view enum of pages around the
// current one): which page a turn, a cache slot or a lookup refers to.
package co;

public enum TurnDirection {
    more_previous,
    previous,
    current,
    next,
    more_next
}
