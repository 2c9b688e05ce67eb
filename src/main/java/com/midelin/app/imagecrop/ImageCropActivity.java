/*
 * Lets the user crop an image file and returns the result to the caller. The image path comes from
 * the "inputUri" extra, which onCreate requires. loadInputImage decodes the file with Glide,
 * scaled to the display size and without caching. When the bitmap is ready, setupCropControls
 * builds the crop view, wires the buttons and switches from the loading screen. The OK button
 * saves the crop as a PNG in the app's files directory and returns it under "image_data" with
 * RESULT_OK; cancelling, a failed load or a failed save finish with RESULT_CANCELED.
 */
package com.midelin.app.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewAnimator;

import appsupport.BaseActivity;

import app.core.ImageUtils;

import app.media.MediaAttachment;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.midelin.app.R;

import com.edmodo.cropper.CropImageView;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import logging.ErrorLogger;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

public class ImageCropActivity extends BaseActivity {

    /**
     * Used as the log tag when confirmCrop fails to save the image.
     */
    private static final String TAG = ImageCropActivity.class.getSimpleName();

    /**
     * Null until the Glide load succeeds, so the rotate and OK handlers depend on
     * setupCropControls having run first.
     */
    private CropImageView cropView;

    /**
     * Sets no result intent, so the caller receives RESULT_CANCELED with null data; the cancel
     * button, a failed load and a failed save all use it.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Called from the Glide success callback with the already downscaled bitmap; it assigns
     * cropView before any button can be pressed, because the views only appear once the animator
     * switches.
     */
    private void setupCropControls(Bitmap bitmap) {
        findViewById(R.id.crop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCrop();
            }
        });

        findViewById(R.id.crop_rotate_clockwise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press turns the image a further 90 degrees, so two presses give 180.
                cropView.rotateImage(90);
            }
        });

        findViewById(R.id.crop_rotate_counterclockwise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.rotateImage(-90);
            }
        });

        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCancel();
            }
        });

        FrameLayout cropWrapper = findViewById(R.id.crop_image_wrapper);

        // The crop view is created in code and added to the wrapper layout.
        cropView = new CropImageView(getBaseContext());
        cropView.setImageBitmap(bitmap);
        // Keeps the crop window at a fixed aspect ratio instead of letting the user reshape it
        // freely.
        cropView.setFixedAspectRatio(true);
        cropWrapper.addView(cropView);

        // switch view from loading to display
        ViewAnimator animator = findViewById(R.id.image_crop_view_animator);
        animator.setDisplayedChild(1);
    }

    /**
     * The extra is later passed to new File, so callers must supply a file system path.
     */
    public static Intent newIntent(Context context, String sourceUri) {
        Intent imageCropIntent = new Intent(context, ImageCropActivity.class);
        imageCropIntent.putExtra("inputUri", sourceUri);
        return imageCropIntent;
    }

    private void loadInputImage(Bundle extras) {
        // load input file
        String inputUriStr = extras.getString("inputUri");

        // calculate maximum bitmap size allowed to be loaded
        Point displaySize = new Point();
        // The override caps the decoded size and fitCenter keeps the aspect ratio; for example, a
        // 4000x3000 photo on a 1080x1920 display decodes to about 1080x810.
        getWindowManager().getDefaultDisplay().getSize(displaySize);

        // input image options
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fitCenter()
                .override(displaySize.x, displaySize.y);

        Glide
                .with(getBaseContext())
                .asBitmap()
                .load(new File(inputUriStr))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // fetching done, start crop experience
                        setupCropControls(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // On a failed decode the user sees a toast and the activity closes as
                        // cancelled.
                        Toast.makeText(getBaseContext(),
                                getString(R.string.something_went_wrong_short),
                                Toast.LENGTH_LONG).show();
                        finishWithCancel();
                    }
                });
    }

    /**
     * Writes the crop to a file named with the current time in milliseconds. PNG is lossless, so
     * the quality value 100 has no effect. The attachment records the file path, the MIME type and
     * the cropped width.
     */
    private MediaAttachment saveCroppedImage() throws IOException {
        String fileName = String.valueOf(System.currentTimeMillis());
        OutputStream outputStream = null;
        MediaAttachment attachment ;
        // apply crop to bitmap and write to file
        try {
            File croppedImageFile = new File(getBaseContext().getFilesDir(), fileName);
            outputStream = new FileOutputStream(croppedImageFile);
            Bitmap cropBitmap = cropView.getCroppedImage();
            cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            attachment = new MediaAttachment(croppedImageFile.getAbsolutePath(), "image/png", cropBitmap.getWidth());
            outputStream.flush();
        } finally {
            // Runs on both the success and the failure path; the stream is still null if opening
            // the file threw.
            ImageUtils.closeQuietly(outputStream);
        }
        return attachment;
    }

    /**
     * Called by the OK button; it completes the activity on success and on failure.
     */
    private void confirmCrop() {
        try {
            MediaAttachment attachment = saveCroppedImage();
            // return intent to target activity
            Intent intent = new Intent();
            intent.putExtra("image_data", attachment);
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            // Catches IOException thrown while opening, writing or flushing the output file.
            ErrorLogger.getInstance().logError(TAG, "Couldn't save avatar to bitmap", e);
            Toast.makeText(getBaseContext(), getString(R.string.something_went_wrong_short), Toast.LENGTH_LONG).show();
            finishWithCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_crop);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("inputUri")) {
            loadInputImage(extras);
        } else {
            // This is reached when the activity starts without the "inputUri" extra, for example
            // when it is not launched through newIntent.
            throw new IllegalArgumentException("Activity requires input and output image name");
        }
    }
}
