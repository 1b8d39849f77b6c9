package service;

import app.registry.ServiceRegistry;
import app.service.AppService;

/**
 * The host service the registry hands out; ServiceRegistry.register binds its implementation.
 */
public interface ServiceContract extends ServiceRegistry.Service, AppService {
}
