package core.app.base.lib.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where code without a context of its own can reach it.
 */
public class BaseApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so code reading appContext before the application is created gets null.
        appContext = getApplicationContext();
    }
}
