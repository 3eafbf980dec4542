package ir.zalnetia.air_quality;

import android.graphics.Typeface;
import android.os.Environment;

/**
 * Shared constants: the folder of the downloaded JSON files and the typefaces for text and for
 * numbers.
 */
public interface AppCons {
    // The app's files folder, written like FileHelper's database path.
    String DATA_DIR = Environment.getDataDirectory() + "/data/ir.zalnetia.air_quality/files";

    /**
     * Built when AppCons is first used, which needs App.getInstance() to be set, so only after
     * App.onCreate.
     */
    Typeface TEXT_TYPEFACE = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/yekan.ttf");

    Typeface NUMBER_TYPEFACE = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/terafic.ttf");
}
