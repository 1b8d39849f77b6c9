// Stand-in for the Oneway ad SDK's error kinds.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NO_FILL,
    NOT_READY
}
