/*
 * Turns an EmptyImage model into a PNG byte stream of a blank bitmap at the size Glide requests.
 * buildLoadData pairs the model with a fetcher that carries the bitmap pool and the target width
 * and height. Glide later calls loadData on that fetcher, which produces and delivers the stream
 * in one synchronous step.
 */
package com.midelin.app.glide.empty;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EmptyImageModelLoader implements ModelLoader<EmptyImage, InputStream> {

    private BitmapPool bitmapPool;

    public EmptyImageModelLoader(final BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public LoadData<InputStream> buildLoadData(EmptyImage emptyImage, int width, int height, Options options) {
        // The model itself is the source key; the fetcher captures the requested width and height.
        return new LoadData<>(emptyImage, new EmptyImageDataFetcher(bitmapPool, width, height));
    }

    @Override
    public boolean handles(EmptyImage emptyImage) {
        // Every EmptyImage is accepted, whatever its instance.
        return true;
    }

    public class EmptyImageDataFetcher implements DataFetcher<InputStream> {

        private BitmapPool bitmapPool;
        private final int width;
        private final int height;

        public EmptyImageDataFetcher(final BitmapPool bitmapPool,
                                     final int width,
                                     final int height) {
            this.bitmapPool = bitmapPool;
            this.width = width;
            this.height = height;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // BitmapPool.get returns a bitmap of exactly this size and config with only
            // transparent pixels, so the encoded image is fully transparent.
            final Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            final byte[] bitmapdata = bos.toByteArray();
            final ByteArrayInputStream bitmapStream = new ByteArrayInputStream(bitmapdata);

            // The stream is delivered synchronously on the calling thread; it holds only an
            // in-memory array, so cleanup and cancel have nothing to release.
            callback.onDataReady(bitmapStream);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
