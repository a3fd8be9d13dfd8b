// Stand-in for the JiaoZiVideoPlayer (not available here): a plain view with the cover image; keeps the URL and a
// play state that a tap toggles (cover hidden while playing). Nothing is decoded or drawn.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JzvdStd extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;

    public ImageView thumbImageView;
    public String url;
    public String title;
    public int screen;
    public int state = STATE_NORMAL;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setUp gives a URL, a tap is ignored here, while JiaoZiVideoPlayer's start
                // button shows a no-URL toast.
                if (url != null) {
                    state = state == STATE_PLAYING ? STATE_PAUSE : STATE_PLAYING;
                    thumbImageView.setVisibility(state == STATE_PLAYING ? GONE : VISIBLE);
                }
            }
        });
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
        this.screen = screen;
        state = STATE_NORMAL;
        thumbImageView.setVisibility(VISIBLE);
    }
}
