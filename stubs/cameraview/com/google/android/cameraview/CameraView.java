// Stand-in for Google's CameraView (com.google.android.cameraview): only the members this app calls.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A camera preview. No camera is driven here: the preview is plain black, and a picture taken while
 * the camera is open is a JPEG of a plain grey frame the size of the view (640x480 before layout),
 * handed to the callbacks on the main thread as a real camera's would be.
 */
public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Opens the camera; the callbacks hear onCameraOpened. */
    public void start() {
        if (opened) return;
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraOpened(this);
    }

    /** Closes the camera; the callbacks hear onCameraClosed. */
    public void stop() {
        if (!opened) return;
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraClosed(this);
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Takes a picture when the camera is open; the JPEG arrives in onPictureTaken. */
    public void takePicture() {
        if (!opened) return;
        Bitmap frame = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640,
                getHeight() > 0 ? getHeight() : 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, data);
        });
    }

    /** What a camera tells its users; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
