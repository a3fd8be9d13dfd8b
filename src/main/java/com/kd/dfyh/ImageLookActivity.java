/*
 * Shows the activity_image_look layout and adds no logic beyond standard activity creation.
 */
package com.kd.dfyh;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ImageLookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_look);
    }
}
