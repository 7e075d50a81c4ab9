package id.co.melmeria.user.kyc.mlkit;

/**
 * Describes a camera frame handed to a {@link VisionImageProcessor} as raw bytes: its size in
 * pixels and how far it is rotated, in degrees.
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
