package id.co.melmeria.user.kyc.mlkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over a camera preview on which a {@link VisionImageProcessor} draws what it
 * found in a frame.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
