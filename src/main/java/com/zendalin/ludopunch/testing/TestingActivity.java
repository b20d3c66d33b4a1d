/*
 * An activity that, when created, shows the activity_testing layout and then calls k_2.a(); it
 * keeps no state of its own.
 */
package com.zendalin.ludopunch.testing;

import android.os.Bundle;

import com.zendalin.ludopunch.R;

import androidx.appcompat.app.AppCompatActivity;

import ja.k_2;

public class TestingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        k_2.a();
    }
}
