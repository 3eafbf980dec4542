package ir.zalnetia.air_quality;

import android.graphics.Typeface;
import android.os.Environment;

/**
 * Shared constants: the folder of the downloaded JSON files and the two typefaces, each read
 * under several names.
 */
public interface AppCons {
    // The app's files folder, written like FileHelper's database path.
    String DATA_DIR = Environment.getDataDirectory() + "/data/ir.zalnetia.air_quality/files";

    // Text typeface
    Typeface TYPEFACE = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/yekan.ttf");
    Typeface c_ = TYPEFACE;
    Typeface textTypeface = TYPEFACE;
    Typeface appTypeface = TYPEFACE;
    Typeface LABEL_TYPEFACE = TYPEFACE;
    Typeface TEXT_TYPEFACE = TYPEFACE;
    Typeface TYPEFACE_TEXT = TYPEFACE;

    // Number typeface
    Typeface NUMBER_TYPEFACE = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/terafic.ttf");
    Typeface b_ = NUMBER_TYPEFACE;
    Typeface TYPEFACE_NUMBER = NUMBER_TYPEFACE;
    Typeface chartTypeface = NUMBER_TYPEFACE;
}
