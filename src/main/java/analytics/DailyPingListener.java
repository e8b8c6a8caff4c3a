/*
 * Contract for handling a ping. Both implementations here report an outcome through the given
 * callback.
 */
package analytics;

import callback.ResultCallback;

public interface DailyPingListener {
    void onResult(ResultCallback resultCallback);
}
