// Stand-in for ML Kit face detection (com.google.mlkit:face-detection with its vision-common): only the members this app calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/** An image handed to a detector, here always a bitmap and its rotation in degrees. */
public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    /** Width as the detector sees it, after the rotation. */
    public int getWidth() {
        return rotationDegrees % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    /** Height as the detector sees it, after the rotation. */
    public int getHeight() {
        return rotationDegrees % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }
}
