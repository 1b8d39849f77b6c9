package app.service;

import android.app.Application;

/**
 * What the host offers the novel module: its application.
 */
public interface AppService {
    Application getApplication();
}
