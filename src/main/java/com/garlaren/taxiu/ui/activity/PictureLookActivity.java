/*
 * Opens a pager of full pictures for a list of paths passed in the "pictures" extra. launch puts
 * the list in the Intent, and onCreate reads it back and gives the pager a
 * FragmentStatePagerAdapter that makes one PictureFragment per path. Each fragment loads its
 * picture through the loader registered with ZoomMediaLoader and stops that load when the fragment
 * stops.
 */
package com.garlaren.taxiu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlaren.taxiu.R;
import com.kd.dfyh.ImageLookActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * 查看大图: the app's picture screen (ImageLookActivity) swiping through the pictures, each loaded
 * by the preview library's loader (com.kd.dfyh.ImageLoader, registered by DfyhApplication); a tap closes.
 */
public class PictureLookActivity extends ImageLookActivity {

    public static void launch(Activity activity, ArrayList<String> pictures) {
        activity.startActivity(new Intent(activity, PictureLookActivity.class).putStringArrayListExtra("pictures", pictures));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> pictures = getIntent().getStringArrayListExtra("pictures");
        ViewPager viewPager = findViewById(R.id.vp_picture);
        // The state adapter drops fragments that scroll away and rebuilds them from their
        // arguments, so only nearby pictures stay in memory.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new PictureFragment();
                Bundle args = new Bundle();
                // The path travels in the arguments, which survive recreation of the fragment.
                args.putString("url", pictures.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return pictures.size();
            }
        });
    }

    /**
     * Public and static so that the fragment manager can recreate it with its no-argument
     * constructor.
     */
    public static class PictureFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the picture closes the whole screen.
                    getActivity().finish();
                }
            });
            // The fragment is passed so the loader can tie the request to it; the result arrives
            // in the target below.
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, getArguments().getString("url"), new MySimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // On failure the loader's error drawable replaces the picture.
                    imageView.setImageDrawable(errorDrawable);
                }
            });
            return imageView;
        }

        @Override
        public void onStop() {
            super.onStop();
            // Lets the loader stop this fragment's work once the fragment is no longer visible.
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
