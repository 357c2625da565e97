// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable): its GIF decoder is a native
// library built only for Android's ABIs, so it can't run on the JVM host. This one shows the
// first frame, decoded by Android's own BitmapFactory, and keeps the playback position (start,
// reset, seekTo) without animating.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable {

    /** Each frame of the stand-in lasts this long; it has one frame. */
    private static final int FRAME_MILLIS = 100;

    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private int position;

    public GifDrawable(Resources resources, int id) {
        firstFrame = BitmapFactory.decodeResource(resources, id);
        if (firstFrame == null) {
            throw new Resources.NotFoundException("Not a decodable image: " + resources.getResourceName(id));
        }
    }

    public int getDuration() {
        return FRAME_MILLIS;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void seekTo(int millis) {
        position = Math.max(0, Math.min(millis, getDuration()));
        invalidateSelf();
    }

    public void reset() {
        position = 0;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
