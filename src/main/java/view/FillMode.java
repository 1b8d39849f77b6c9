package view;

/**
 * How a wallpaper image fills the page: stretched over it, or tiled.
 */
public enum FillMode {
    EXTRUDE,
    TILE,
}
