package config;

/** Direction an indicator runs in. */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
