package model;

/**
 * A switch from the server config; value 1 means on.
 */
public class SwitchInfo {
    public int value;
}
