/*
 * On creation, inflates one layout, given as a raw integer resource ID, and does nothing else.
 */
package com.alvavel.daquan.btyymf5;

import android.app.Activity;
import android.os.Bundle;

public class Zgecdze129Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493666);
    }
}
