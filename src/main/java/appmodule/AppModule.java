package appmodule;

import android.content.Context;
import android.os.Build;

/**
 * The application module of AppComponent. Its binding bodies are inlined in the switching
 * providers (ServiceFactory, UiProviders, SwitchingServiceProvider, ...), which hold this one
 * instance; what they share is kept here.
 */
public final class AppModule {

    /**
     * The context that files and preferences read before the first unlock must live in: the
     * device-protected storage context from API 24 (the live wallpaper draws in direct boot), the
     * context itself below it.
     */
    public Context getRelevantContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }
}
