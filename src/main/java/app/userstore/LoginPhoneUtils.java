package app.userstore;

/**
 * Phone login helpers; LoginCallback hears how a phone login ends (LoginPhoneListener).
 */
public class LoginPhoneUtils {

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginError();

        void onLoginProgress(int progress);

        void onLoginDismiss();
    }
}
