/*
 * A Glide ResourceDecoder that claims every Drawable source and passes it through unchanged,
 * ignoring the requested width, height and options; a null source gives a null resource.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

   @Override
   public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
      return DrawableOnlyResource.forDrawable(source);
   }

   @Override
   public boolean handles(Drawable source, Options options) {
      return true;
   }
}
