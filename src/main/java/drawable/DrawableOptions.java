/*
 * Glide transition options for Drawable loads in which every path ends in a
 * DrawableCrossFadeFactory passed to transition(). createDefault uses the builder's default
 * duration and createWithTransition the given duration in milliseconds; each method returns the
 * options so calls can chain.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableOptions extends TransitionOptions<DrawableOptions, Drawable> {

   public static DrawableOptions createDefault() {
      return (new DrawableOptions()).useDefaultTransition();
   }

   public static DrawableOptions createWithTransition(int duration) {
      return (new DrawableOptions()).crossFade(duration);
   }

   public DrawableOptions useDefaultTransition() {
      return this.transitionBuilder(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder());
   }

   public DrawableOptions crossFade(int duration) {
      return this.transitionBuilder(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(duration));
   }

   /**
    * Builds the factory at once, so later changes to the builder do not affect these options.
    */
   public DrawableOptions transitionBuilder(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder) {
      return this.transitionSpec(builder.build());
   }

   public DrawableOptions transitionSpec(com.bumptech.glide.request.transition.DrawableCrossFadeFactory factory) {
      return this.transition(factory);
   }
}
