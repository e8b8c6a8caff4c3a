/*
 * Gathers unrelated single-method implementations of several interfaces into one class, and kind_,
 * fixed at construction, changes behaviour only in a, where it picks between a MessageDigest and a
 * KeyFactory lookup. c parses a settings JSON object into lk.c_2 and uses parseExpiry for the
 * expiry time. The static createAdLoaderAndLoadAd builds an fm_2 through mf.g0_2.b and rethrows
 * any failure from that step as hm_2. b and k are empty, e starts the target, f copies bytes, and
 * g destroys an am_2.
 */
package app.di;

import android.content.Context;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import qg.am_2;
import qg.dn_2;
import qg.eh0;
import qg.f3_2;
import qg.f71;
import qg.fm_2;
import qg.gh0;
import qg.hm_2;
import qg.mw0;
import qg.n3_2;
import qg.nc1;
import qg.nv0;
import qg.ow;
import qg.sx0;
import qg.up0;
import qg.y11;
import qg.yi_2;

import yg.b8_2;

public class AppHelper implements sd.f_2, up0, nv0, mw0, f71, sx0, b8_2, kk.d_2 {
    public final int kind_;

    public AppHelper(int i) {
        this.kind_ = i;
    }

    /**
     * An expires_at key in the JSON is returned as is; otherwise cacheDuration seconds are added
     * to the current wall-clock time, so 3600 gives now plus 3,600,000 ms. timeProvider is only
     * null-checked and never read.
     */
    public static long parseExpiry(r5.c_2 timeProvider, long cacheDuration, JSONObject json) {
        if (json.has("expires_at")) {
            return json.optLong("expires_at");
        }
        Objects.requireNonNull(timeProvider);
        // cacheDuration is given in seconds
        return System.currentTimeMillis() + (cacheDuration * 1000);
    }

    @Override
    public void b(sd.g_2 target) {
    }

    @Override
    public lk.c_2 c(r5.c_2 timeProvider, JSONObject json) throws JSONException {
        // A missing settings_version becomes 0 and a missing cache_duration becomes 3600 seconds,
        // but the app, session and features objects are required, so getJSONObject throws
        // JSONException when any of them is absent.
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject appJson = json.getJSONObject("app");
        String status = appJson.getString("status");
        String url = appJson.getString("url");
        // status, url, reports_url and ndk_reports_url must all be present or getString throws;
        // update_required defaults to false.
        lk.a_2 appData = new lk.a_2(status, url, appJson.getString("reports_url"), appJson.getString("ndk_reports_url"), appJson.optBoolean("update_required", false));
        // max_custom_exception_events defaults to 8 when absent; 4 and 3 are passed as fixed
        // values.
        ca.j_2 sessionData = new ca.j_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4, 3);
        // collect_reports defaults to true when the features object lacks it.
        ow featureFlags = new ow(json.getJSONObject("features").optBoolean("collect_reports", true), 3);
        return new lk.c_2(parseExpiry(timeProvider, cacheDuration, json), appData, sessionData, featureFlags, settingsVersion, cacheDuration);
    }

    @Override
    public Object d(Object value) {
        // Maps an Integer code to its t1_2 format type, and a code that h does not know gives null
        // and falls back to AD_FORMAT_TYPE_UNSPECIFIED. A non-Integer value fails the cast.
        com.google.android.gms.internal.ads.t1_2 formatType = com.google.android.gms.internal.ads.t1_2.h((Integer) value);
        return formatType == null ? com.google.android.gms.internal.ads.t1_2.AD_FORMAT_TYPE_UNSPECIFIED : formatType;
    }

    @Override
    public void e(sd.g_2 target) {
        target.onStart();
    }

    /**
     * Returns a fresh array of length bytes taken from data starting at offset; System.arraycopy
     * throws if offset plus length runs past the end of data.
     */
    @Override
    public byte[] f(byte[] data, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        return copy;
    }

    @Override
    public void g(Object obj) {
        ((am_2) obj).destroy();
    }

    @Override
    public void k(Throwable th) {
    }

    @Override
    public Object a(String str, Provider provider) throws NoSuchAlgorithmException {
        // kind_ 12 looks up a MessageDigest and every other value a KeyFactory; a null provider
        // searches the installed providers, otherwise only the given one is asked.
        switch (this.kind_) {
            case 12:
                return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
            default:
                return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
        }
    }

    public static final am_2 createAdLoaderAndLoadAd(Context context, dn_2 host, String id, boolean firstFlag, boolean secondFlag, y11 signals, n3_2 monitor, yi_2 versionInfo, f3_2 unusedConfig, kf.i_2 owner, w4.p_2 bridge, nc1 logger, eh0 configuration, gh0 metadata) throws hm_2 {
        // This runs before the try, so anything it throws reaches the caller unwrapped rather than
        // as hm_2.
        qg.u2_2.a(context);
        try {
            // Any Throwable from building fm_2 or from mf.g0_2.b is rethrown wrapped in hm_2;
            // unusedConfig is not passed on.
            return (am_2) mf.g0_2.b(new fm_2(context, host, id, firstFlag, secondFlag, signals, monitor, versionInfo, owner, bridge, logger, configuration, metadata));
        } catch (Throwable th) {
            throw new hm_2(th);
        }
    }
}
