// Stand-in for the ads SDK's globals: zzkr() answers its utilities, of which BundleJsonConverter
// uses the Bundle-to-JSON conversion.
package com.google.android.gms.ads.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzr {
    private static final zzr utilities = new zzr();

    public static zzr zzkr() {
        return utilities;
    }

    /**
     * Each key of the bundle with its value; nested bundles become objects, arrays and lists
     * become JSON arrays.
     */
    public JSONObject zzc(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            json.put(key, value instanceof Bundle ? zzc((Bundle) value) : JSONObject.wrap(value));
        }
        return json;
    }
}
