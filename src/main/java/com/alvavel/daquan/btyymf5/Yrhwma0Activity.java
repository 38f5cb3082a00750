/*
 * On creation, sets its whole screen from one layout given as a raw resource ID.
 */
package com.alvavel.daquan.btyymf5;

import android.app.Activity;
import android.os.Bundle;

public class Yrhwma0Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493657);
    }
}
