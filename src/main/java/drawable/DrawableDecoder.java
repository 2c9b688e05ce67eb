package drawable;

import android.graphics.drawable.Drawable;

import q1.h_2;
import q1.j_2;

import com.bumptech.glide.load.engine.Resource;

/**
 * Accepts every source. The source is wrapped as it is; width, height and options are ignored.
 */
public class DrawableDecoder implements j_2<Drawable, Drawable> {

   @Override
   public Resource<Drawable> b(Drawable source, int width, int height, h_2 options) {
      return DrawableOnlyResource.forDrawable(source);
   }

   @Override
   public boolean a(Drawable source, h_2 options) {
      return true;
   }
}
