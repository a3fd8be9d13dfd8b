package com.garlaren.taxiu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlaren.taxiu.R;
import com.garlaren.taxiu.imageload.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图: swipes through the pictures; a tap closes.
 */
public class PictureLookActivity extends AppCompatActivity {

    public static void launch(Activity activity, ArrayList<String> pictures) {
        activity.startActivity(new Intent(activity, PictureLookActivity.class).putStringArrayListExtra("pictures", pictures));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_look);
        final ArrayList<String> pictures = getIntent().getStringArrayListExtra("pictures");
        ViewPager viewPager = findViewById(R.id.vp_picture);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureLookActivity.this);
                ImageLoader.loadNoPlaceHolderImg(PictureLookActivity.this, pictures.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
