/*
 * On creation, shows a single screen by inflating one layout passed as a raw resource ID.
 */
package com.alvavel.daquan.btyymf5;

import android.app.Activity;
import android.os.Bundle;

public class Xpafkjf139Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493653);
    }
}
