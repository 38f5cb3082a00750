package app.privacy;

/**
 * The user's answer in the privacy agreement dialog.
 */
public interface PrivacyCallback {
    void onAgree();

    void onDisagree();
}
