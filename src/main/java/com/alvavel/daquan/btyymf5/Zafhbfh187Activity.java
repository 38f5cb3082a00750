/*
 * On creation, inflates one fixed layout, identified by a raw integer resource ID, as its content.
 */
package com.alvavel.daquan.btyymf5;

import android.app.Activity;
import android.os.Bundle;

public class Zafhbfh187Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493662);
    }
}
