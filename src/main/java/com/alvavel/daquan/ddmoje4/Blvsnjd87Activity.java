/*
 * Sets a fixed layout resource as this activity's content view on creation; nothing more happens.
 */
package com.alvavel.daquan.ddmoje4;

import android.app.Activity;
import android.os.Bundle;

public class Blvsnjd87Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493683);
    }
}
