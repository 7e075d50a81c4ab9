package id.co.melmeria.user.kyc.mlkit;

import android.graphics.Bitmap;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

/**
 * An interface to process the images with different computer vision models.
 */
public interface VisionImageProcessor {
 /*
  * Processes a frame represented as a {@link ByteBuffer}.
  */
 void processByteBuffer(
         ByteBuffer data,
         final FrameMetadata frameMetadata,
         final GraphicOverlay graphicOverlay)
         throws MlKitException;

 /**
  * Unlike processByteBuffer, this declares no checked MlKitException, so bitmap callers need no
  * try block.
  */
 void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay);

 /** Stops the underlying machine learning model and release resources. */
 void stop();
}
