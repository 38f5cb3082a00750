// Stand-in for the lib_trackz SDK's request-body helper (the maker's SDK is not available).
package vendor.text.util.builders;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StringBuilders {
    /** Logs logPrefix + json under logTag and wraps content in a body of the given media type. */
    public static RequestBody createLoggedBody(String logPrefix, String json, String logTag, String mediaType, String content) {
        Log.d(logTag, logPrefix + json);
        return RequestBody.create(MediaType.parse(mediaType), content);
    }
}
