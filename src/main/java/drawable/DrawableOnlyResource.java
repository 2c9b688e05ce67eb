/*
 * Glide resource holding an arbitrary Drawable that owns no pooled memory, so recycle has nothing
 * to release.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableOnlyResource extends WrappedDrawableResource<Drawable> {

   private DrawableOnlyResource(Drawable drawable) {
      super(drawable);
   }

   /**
    * Returns null for a null drawable instead of letting the base constructor's null check throw.
    */
   static Resource<Drawable> forDrawable(Drawable drawable) {
      DrawableOnlyResource resource;
      if(drawable != null) {
         resource = new DrawableOnlyResource(drawable);
      } else {
         resource = null;
      }

      return resource;
   }

   @Override
   public void recycle() {}

   // estimated as 4 bytes per pixel of the intrinsic size, at least 1
   @Override
   public int getSize() {
      return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
   }

   @Override
   public Class<Drawable> getResourceClass() {
      // Reports the drawable's runtime class, such as BitmapDrawable, rather than Drawable itself.
      return (Class<Drawable>) this.drawable.getClass();
   }
}
