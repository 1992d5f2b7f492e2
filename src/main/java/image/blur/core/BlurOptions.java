package image.blur.core;

/** What a blur works on: the size of the source view. */
public class BlurOptions {
    public int width;
    public int height;
}
