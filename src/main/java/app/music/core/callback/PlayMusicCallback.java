package app.music.core.callback;

/** Progress of a download-and-apply (or play) job. */
public interface PlayMusicCallback {
    void onComplete();

    void success();

    void error();
}
