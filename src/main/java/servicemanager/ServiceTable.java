package servicemanager;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services known to this process by name: those registered through the service manager, and
 * those that live only in this process.
 */
public class ServiceTable {
    public static final Map<String, ServiceTable> localServices = new ConcurrentHashMap<>();
    public static final Map<String, ServiceEntry> services = new ConcurrentHashMap<>();

    public static void addService(String name, IBinder binder, boolean exported) {
        services.put(name, new ServiceEntry(binder, exported));
    }

    public static boolean checkService(String name) {
        return services.containsKey(name) || localServices.containsKey(name);
    }
}
