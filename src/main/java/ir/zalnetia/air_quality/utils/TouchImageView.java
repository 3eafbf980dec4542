package ir.zalnetia.air_quality.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image through the image matrix (ScaleType MATRIX).
 */
public class TouchImageView extends ImageView {

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With MATRIX, setImageMatrix takes effect; other scale types replace the matrix.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the image unscaled from the top left corner.
	 */
	public void resetZoom() {
		setImageMatrix(new Matrix());
	}
}
