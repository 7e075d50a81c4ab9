// Stand-in for ML Kit face detection (com.google.mlkit:face-detection with its vision-common): only the members this app calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** A face found in an image: where it is. */
public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
