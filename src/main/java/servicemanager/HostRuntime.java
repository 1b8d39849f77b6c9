package servicemanager;

/**
 * The process that hosts the service manager.
 */
public class HostRuntime {
}
