// Stand-in for Umeng U-Verify one-tap login (com.umeng.umverify), a sign-in service that is not
// served: it reports that no one-tap login is available, so the app falls back to its other logins.
package com.umeng.umverify.listener;

import android.content.Context;

/** A custom view on the one-tap page was tapped. */
public interface UMCustomInterface {
    void onClick(Context context);
}
