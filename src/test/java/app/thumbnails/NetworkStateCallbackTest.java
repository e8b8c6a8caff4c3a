package app.thumbnails;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Only real connectivity changes reach the preview; the value a subscription starts with does not. */
public class NetworkStateCallbackTest {
    @Test
    public void dropsTheFirstValueAndRepeatsAndPassesChanges() {
        List<Boolean> seen = new ArrayList<>();
        NetworkStateCallback callback = new NetworkStateCallback(seen::add);

        callback.invoke(true);
        callback.invoke(true);
        callback.invoke(false);
        callback.invoke(false);
        callback.invoke(true);

        assertEquals(Arrays.asList(false, true), seen);
    }
}
