/*
 * Video helpers for the publish flow: the recording and trimming limits, a MediaStore query of
 * local videos, cleanup of file URIs, and a cut of a time window from one mp4 into another. trim
 * uses only MediaExtractor and MediaMuxer. It copies every track's compressed samples unchanged
 * and shifts their timestamps so the output starts at zero. loadAllVideoFiles runs its query
 * through RxScheduler.applyScheduler and reports through status codes.
 */
package com.garlaren.taxiu.utils.trimvideo;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.provider.MediaStore;

import com.garlaren.taxiu.platform.http.RxScheduler;
import com.garlaren.taxiu.utils.SingleCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

public class TrimVideoUtil {
    /** Longest video that may be published, in seconds (server setting). */
    public static int VIDEO_MAX_TIME = 60;
    /** The same limit in milliseconds, for recording. */
    public static long MAX_SHOOT_DURATION = VIDEO_MAX_TIME * 1000L;

    /**
     * Lists the device's videos, newest first, off the main thread. The callback gets status 0
     * with the list, 1 when the query failed, 2 when there is no video.
     */
    public static void loadAllVideoFiles(final Context context, final SingleCallback<Integer, List<VideoInfo>> callback) {
        Observable.fromCallable(new Callable<List<VideoInfo>>() {
            @Override
            public List<VideoInfo> call() {
                List<VideoInfo> list = new ArrayList<>();
                // Asks only for the path and duration columns, with the most recently added first.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                try {
                    while (cursor.moveToNext()) {
                        // Column 1 is DURATION in milliseconds. Rows with zero or negative
                        // duration are skipped.
                        long ms = cursor.getLong(1);
                        if (ms > 0) {
                            // Rounds up to whole seconds: 1 ms gives 1, 60 000 gives 60, 60 001
                            // gives 61.
                            list.add(new VideoInfo(cursor.getString(0), (int) ((ms + 999) / 1000)));
                        }
                    }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
                return list;
            }
        }).compose(RxScheduler.<List<VideoInfo>>applyScheduler()).subscribe(new Action1<List<VideoInfo>>() {
            @Override
            public void call(List<VideoInfo> list) {
                callback.onSingleCallback(list.isEmpty() ? 2 : 0, list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error in the query arrives here with a null list, including a null cursor
                // failing at moveToNext.
                callback.onSingleCallback(1, null);
            }
        });
    }

    /**
     * Plain file path of a video given as path or file:// URI.
     */
    public static String getVideoFilePath(String url) {
        return url != null && url.startsWith("file://") ? url.substring(7) : url;
    }

    /**
     * Copies the part [startMs, endMs] of src into a new mp4 at dst without re-encoding; the cut
     * starts at the key frame before startMs.
     */
    public static void trim(String src, String dst, long startMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(src);
        MediaMuxer muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(src);
        // The source's rotation tag is copied onto the output through setOrientationHint, so the
        // cut plays in the same orientation as the source.
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        retriever.release();
        if (rotation != null) {
            muxer.setOrientationHint(Integer.parseInt(rotation));
        }
        // Maps extractor track index to muxer track index. Every track is selected and copied,
        // video and audio alike.
        int[] tracks = new int[extractor.getTrackCount()];
        // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any track
        // declares, so any declared sample size fits.
        int bufferSize = 1024 * 1024;
        for (int i = 0; i < tracks.length; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            extractor.selectTrack(i);
            tracks[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
        }
        // Lands on the key frame at or before startMs, because playback of the cut must begin on a
        // key frame. With key frames at 10 s and 14 s, a start of 12 s begins the output at 10 s.
        extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // Timestamp of the first sample after the seek. It becomes time zero of the output, and
        // earlier samples of other tracks are dropped below.
        long firstUs = extractor.getSampleTime();
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        muxer.start();
        while (true) {
            info.offset = 0;
            // readSampleData returns a negative size at the end of the stream, which ends the
            // loop.
            info.size = extractor.readSampleData(buffer, 0);
            long timeUs = extractor.getSampleTime();
            // Samples come in file order across all tracks, so the loop stops at the first sample
            // of any track past endMs.
            if (info.size < 0 || timeUs > endMs * 1000) {
                break;
            }
            // Output times are relative: with firstUs 10 000 000, a sample at 10 500 000 is
            // written at 500 000.
            if (timeUs >= firstUs) {
                info.presentationTimeUs = timeUs - firstUs;
                // Sample flags are carried over so key frames stay marked in the output.
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
            }
            extractor.advance();
        }
        // stop completes the mp4 file. Only after it is the output readable.
        muxer.stop();
        muxer.release();
        extractor.release();
    }
}
