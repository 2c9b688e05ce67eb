package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/**
 * Both factories start from a new instance. createDefault uses the builder's no-argument form,
 * while createWithTransition passes the duration through unchanged.
 */
public final class DrawableOptions extends TransitionOptions<DrawableOptions, Drawable> {

   public static DrawableOptions createDefault() {
      return (new DrawableOptions()).useDefaultTransition();
   }

   public static DrawableOptions createWithTransition(int duration) {
      return (new DrawableOptions()).transition(duration);
   }

   public DrawableOptions useDefaultTransition() {
      return this.transitionBuilder(new j2.a_2.a_3());
   }

   public DrawableOptions transition(int duration) {
      return this.transitionBuilder(new j2.a_2.a_3(duration));
   }

   public DrawableOptions transitionBuilder(j2.a_2.a_3 builder) {
      return this.transitionSpec(builder.a());
   }

   public DrawableOptions transitionSpec(j2.a_2 factory) {
      return this.g(factory);
   }
}
