package market;

/**
 * The "app_info" block of an ad (the advertised app); mapped from JSON by Gson and passed on as a
 * whole, no field of it is read by the code.
 */
public class AppInfo {
}
