// Stand-in for ML Kit face detection (com.google.mlkit:face-detection with its vision-common): only the members this app calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

/**
 * Gives the face detector. No face model runs here (ML Kit's is native code for the device): the
 * stand-in takes every non-empty image to hold one face, centred, its box half the shorter side, and
 * an empty image to hold none. The result comes as an already completed task.
 */
public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return new FaceDetector() {
            @Override
            public com.google.android.gms.tasks.Task<List<Face>> process(InputImage image) {
                int width = image.getWidth();
                int height = image.getHeight();
                if (width <= 0 || height <= 0) return Tasks.forResult(Collections.<Face>emptyList());
                int half = Math.min(width, height) / 4;
                Rect box = new Rect(width / 2 - half, height / 2 - half, width / 2 + half, height / 2 + half);
                return Tasks.forResult(Collections.singletonList(new Face(box)));
            }

            @Override
            public void close() {
            }
        };
    }
}
