/*
 * Holds two global static flags, shown and enabled, both false until assigned.
 */
package config;

public abstract class SwitchState {
    public static boolean shown;
    public static boolean enabled;
}
