// Stand-in for the ads SDK's JSON response holder: the response reader and the request's JSON.
package unnamed;

import android.util.JsonReader;

public class JsonHolder {
    public final JsonReader reader;
    public String requestJson;

    public JsonHolder(JsonReader reader) {
        this.reader = reader;
    }
}
