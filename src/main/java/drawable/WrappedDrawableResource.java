/*
 * Base Glide resource that holds a non-null drawable, hands out copies of it and warms up its
 * bitmap when initialized.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class WrappedDrawableResource<T extends Drawable> implements Resource<T>, Initializable {
   protected final T drawable;

   public WrappedDrawableResource(T drawable) {
      // checkNotNull throws on a null drawable, so subclasses may use the field without checks.
      this.drawable = (T) Preconditions.checkNotNull(drawable);
   }

   @Override
   public final T get() {
      // A drawable with a constant state yields a new instance per call, so callers can change
      // bounds or alpha independently; without one, the same instance is shared.
      Drawable.ConstantState constantState = this.drawable.getConstantState();
      Object result;
      if(constantState == null) {
         result = this.drawable;
      } else {
         result = constantState.newDrawable();
      }

      return (T)result;
   }

   @Override
   public void initialize() {
      Object current = this.drawable;
      Bitmap bitmap;
      if(current instanceof BitmapDrawable) {
         bitmap = ((BitmapDrawable)current).getBitmap();
      } else {
         if(!(current instanceof com.bumptech.glide.load.resource.gif.GifDrawable)) {
            return;
         }

         bitmap = ((com.bumptech.glide.load.resource.gif.GifDrawable)current).getFirstFrame();
      }

      bitmap.prepareToDraw();
   }
}
