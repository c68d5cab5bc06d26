/*
 * Turns an incoming stream into a JsonHolder. The holder pairs a JsonReader over the stream with
 * the ad bundle's extras written as JSON text, and is handed back as a PendingResult.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzatq;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class BundleJsonConverter implements AsyncTransform {
    public final zzatq adBundle;

    public BundleJsonConverter(zzatq adBundle) {
        this.adBundle = adBundle;
    }

    @Override
    public final PendingResult apply(Object streamData) throws IOException {
        // The argument must be an InputStream; any other type fails here with ClassCastException.
        JsonHolder holder = new JsonHolder(new JsonReader(new InputStreamReader((InputStream) streamData)));
        Bundle extras = this.adBundle.b;
        try {
            holder.requestJson = zzr.zzkr().zzc(extras).toString();
        } catch (JSONException e) {
            // A Bundle that can't be converted falls back to an empty JSON object, so the holder
            // is still returned.
            holder.requestJson = "{}";
        }
        return FutureHelpers.immediate(holder);
    }
}
