/*
 * Wraps an image source's existing bitmap as a pooled resource: handles accepts every source and
 * options, and decode ignores the requested width, height and options, pairing the bitmap with the
 * shared recycler.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements SourceDecoder<ImageSource, Bitmap> {
    public final BitmapRecycler bitmapPool;

    public BitmapResourceDecoder(BitmapRecycler bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(ImageSource imageSource, DecodeOptions decodeOptions) {
        return true;
    }

    @Override
    public Resource2<Bitmap> decode(ImageSource imageSource, int width, int height, DecodeOptions opts) {
        return BitmapResourceFactory.create(imageSource.getBitmap(), this.bitmapPool);
    }
}
