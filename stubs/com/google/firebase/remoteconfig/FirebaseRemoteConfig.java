// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the in-app defaults given to setDefaultsAsync, and the values of a data file on this
 * machine in place of the Remote Config server: fetch reads the JSON object (key to value) of the
 * file the system property {@value #SOURCE_FILE_PROPERTY} names, and activate makes the fetched
 * values the ones read. With no file named, the server has no values: only the defaults are read.
 */
public final class FirebaseRemoteConfig {
    public static final String SOURCE_FILE_PROPERTY = "firebase.remoteconfig.file";

    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0d;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler(this.activatedConfigsCache, this.defaultConfigsCache);
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return this.settings;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        this.defaultConfigsCache.put(new ConfigContainer(new JSONObject(values)));
        return Tasks.forResult(null);
    }

    /** Reads the values of the data file, which activate then serves; fails when it can't be read. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String path = System.getProperty(SOURCE_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            this.fetchedConfigsCache.put(new ConfigContainer(new JSONObject()));
            return Tasks.forResult(null);
        }
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            this.fetchedConfigsCache.put(new ConfigContainer(new JSONObject(json)));
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(new IllegalStateException("Remote config file " + path + " can't be read", e));
        }
    }

    public Task<Void> fetch() {
        return fetch(this.settings.getMinimumFetchIntervalInSeconds());
    }

    /** Makes the last fetched values the active ones; true when they differ from those active before. */
    public synchronized Task<Boolean> activate() {
        ConfigContainer fetched = this.fetchedConfigsCache.getBlocking();
        ConfigContainer active = this.activatedConfigsCache.getBlocking();
        if (fetched == null || (active != null && active.getConfigs().toString().equals(fetched.getConfigs().toString()))) {
            return Tasks.forResult(Boolean.FALSE);
        }
        this.activatedConfigsCache.put(fetched);
        return Tasks.forResult(Boolean.TRUE);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().continueWithTask(task -> activate());
    }

    public String getString(String key) {
        return this.getHandler.getString(key);
    }

    public boolean getBoolean(String key) {
        return this.getHandler.getBoolean(key);
    }

    public double getDouble(String key) {
        return this.getHandler.getDouble(key);
    }

    public long getLong(String key) {
        return this.getHandler.getLong(key);
    }
}
