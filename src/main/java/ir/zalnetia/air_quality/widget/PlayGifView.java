/*
 * Plays an animated GIF decoded from a raw resource with Movie. setImageResource decodes it and
 * requests a new layout, and onMeasure sizes the view to the movie. onDraw picks the frame from
 * elapsed uptime and invalidates itself, so drawing repeats for as long as a movie is set.
 */
package ir.zalnetia.air_quality.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PlayGifView extends View {

    private int imageResource;
    private Movie movie;
    private long startTime = 0;
    private int movieTime = 0;

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On API 11 and later the view is drawn on a software layer, so Movie draws into a
        // software canvas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void drawFrame(Canvas canvas) {
        // Nothing to draw until a GIF resource is set.
        if (movie == null) {
            return;
        }
        canvas.save();
        movie.setTime(movieTime);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {

            long now = SystemClock.uptimeMillis();

            // A startTime of 0 marks the first frame; elapsed time counts from that draw.
            if (startTime == 0) {
                startTime = now;
            }

            int duration = movie.duration();
            // A zero duration would make the modulo below divide by zero, so one second is used
            // instead.
            if (duration == 0) {
                duration = 1000;
            }

            // Loops the animation: 2500 ms after start, a 1000 ms GIF shows its frame at 500 ms.
            movieTime = (int) ((now - startTime) % duration);
            drawFrame(canvas);
            invalidate();
        } else {
            drawFrame(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            setMeasuredDimension(movie.width(), movie.height());
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    public void setImageResource(int resId) {
        this.imageResource = resId;
        InputStream stream = getResources().openRawResource(imageResource);
        movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestLayout();
    }

}
