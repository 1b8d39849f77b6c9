package app.registry;

import java.util.ArrayList;
import java.util.HashMap;

import common.Listener;
import service.ServiceContract;

public class ServiceRegistry implements Listener {
    public HashMap<String, Class<?extends Service>> implClasses = new HashMap<>();
    public HashMap<String, Service> instances = new HashMap<>();

    public interface Service extends Listener {}

    public static void register(Class<? extends ServiceContract> contract){
        RegistryHolder.instance.bind(ServiceContract.class, contract);
    }
    public static void unregister(Class<? extends ServiceContract> contract) {
        RegistryHolder.instance.unbind(ServiceContract.class, contract);
    }
    public static ServiceContract obtain(){
        return RegistryHolder.instance.resolve(ServiceContract.class);
    }
    public static ServiceRegistry getRegistry(){
        return RegistryHolder.instance;
    }

    /**
     * Calls the public method of that name taking one String of the bound service, or of a service
     * put in as it started (the reader engine's); null when none has such a method or the call fails.
     */
    public Object invoke(String methodName, String param) {
        resolve(ServiceContract.class);
        if (methodName == null) {
            return null;
        }
        for (Service service : new ArrayList<>(instances.values())) {
            try {
                return service.getClass().getMethod(methodName, String.class).invoke(service, param);
            } catch (NoSuchMethodException e) {
                // the next service may have it
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final <T> T resolve(Class<? extends T> type) {
        if(type == null){
            return null;
        }
        Service impl = instances.get(type.getName());
        if (impl == null) {
            try {
                Class implClass = implClasses.get(type.getName());
                if (implClass != null) {
                    impl = (Service)implClass.getConstructor().newInstance();
                    instances.put(type.getName(), impl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) impl;
    }

    public final <T> void bind(Class type, Class<? extends Service> impl) {
        if (type == null || impl == null) {
            return;
        }
        implClasses.put(type.getName(), impl);
    }

    public final <T> void unbind(Class type, Class<? extends Service> impl) {
        if (type == null || impl == null) {
            return;
        }
        implClasses.remove(type.getName());
    }

    public abstract static class RegistryHolder {
        public static ServiceRegistry instance = new ServiceRegistry();
    }
}
