/*
 * Eager singleton: INSTANCE is created when the class loads and holds a single Gson that getGson
 * returns to every caller.
 */
package app.userstore;

import com.google.gson.Gson;

/** The app's one Gson. */
public class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
