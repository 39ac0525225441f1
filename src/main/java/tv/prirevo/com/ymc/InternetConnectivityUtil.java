/*
 * Holds the Application in a static field so isConnected can ask MainActivity about connectivity
 * without a Context from the caller.
 */
package tv.prirevo.com.ymc;

import android.app.Application;

public class InternetConnectivityUtil extends Application {

    private static InternetConnectivityUtil instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, isConnected passes null.
        instance = this;
    }

    public static boolean isConnected() {
        return MainActivity.isConnected(instance);
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
