/*
 * Keeps one process-wide Application reference in a lazily created singleton. setApplication
 * stores it and returns the config for chaining, while getApplication throws until a non-null
 * application has been stored.
 */
package app.autosize;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.core.util.Preconditions;

/**
 * Application Global Settings
 */
public class AutoSizeConfig {

    public Application application;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    public volatile static AutoSizeConfig instance;

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }

        return instance;
    }

    @SuppressLint("RestrictedApi")
    public Application getApplication() {
        Preconditions.checkNotNull(application, "Please call the AutoSizeConfig#init() first");
        return application;
    }

    public AutoSizeConfig setApplication(Application application) {
        this.application = application;
        return this;
    }
}
