/*
 * Describes content committed by an input method, namely a content URI, its ClipDescription and an
 * optional link URI, across Android versions. Each call goes to an Impl chosen once: on API 25 and
 * up a wrapper around the platform InputContentInfo, below that a plain holder of the three
 * values. Callers build one from values or wrap a platform object, and get the platform object
 * back through getInputContentInfo.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

   private final InputContentInfoCompat.Impl impl;

   private InputContentInfoCompat(InputContentInfoCompat.Impl impl) {
      this.impl = impl;
   }

   public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
      InputContentInfoCompat.Impl impl;
      // The platform class exists from API 25 on, so older versions store the values themselves.
      if(Build.VERSION.SDK_INT >= 25) {
         impl = new InputContentInfoCompat.InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
      } else {
         impl = new InputContentInfoCompat.InputContentInfoCompatBaseImpl(contentUri, description, linkUri);
      }

      this.impl = impl;
   }

   /**
    * Returns null for a null argument and on any version below 25; otherwise the argument is cast
    * to InputContentInfo, so another type throws ClassCastException.
    */
   public static InputContentInfoCompat wrap(Object inputContentInfo) {
      InputContentInfoCompat result;
      if(inputContentInfo == null) {
         result = null;
      } else if(Build.VERSION.SDK_INT < 25) {
         result = null;
      } else {
         result = new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo));
      }

      return result;
   }

   public Uri getContentUri() {
      return this.impl.getContentUri();
   }

   public ClipDescription getDescription() {
      return this.impl.getDescription();
   }

   public Uri getLinkUri() {
      return this.impl.getLinkUri();
   }

   public void requestPermission() {
      this.impl.requestPermission();
   }

   /**
    * Returns the wrapped platform object on API 25 and above, and null on older versions.
    */
   public Object getInputContentInfo() {
      return this.impl.getInputContentInfo();
   }

   private static final class InputContentInfoCompatApi25Impl implements Impl {
      final InputContentInfo info;

      InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.info = new InputContentInfo(contentUri, description, linkUri);
      }

      InputContentInfoCompatApi25Impl(Object info) {
         this.info = (InputContentInfo)info;
      }

      @Override
      public ClipDescription getDescription() {
         return this.info.getDescription();
      }

      @Override
      public Object getInputContentInfo() {
         return this.info;
      }

      @Override
      public Uri getContentUri() {
         return this.info.getContentUri();
      }

      @Override
      public void requestPermission() {
         // Delegates to the platform, which requests temporary read permission for the content
         // URI.
         this.info.requestPermission();
      }

      @Override
      public Uri getLinkUri() {
         return this.info.getLinkUri();
      }
   }

   private static final class InputContentInfoCompatBaseImpl implements Impl {
      private final Uri contentUri;
      private final ClipDescription description;
      private final Uri linkUri;


      InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.contentUri = contentUri;
         this.description = description;
         this.linkUri = linkUri;
      }

      @Override
      public ClipDescription getDescription() {
         return this.description;
      }

      @Override
      public Object getInputContentInfo() {
         // No platform object exists below API 25, so this holder returns null.
         return null;
      }

      @Override
      public Uri getContentUri() {
         return this.contentUri;
      }

      /**
       * Below API 25 there is no platform call to make, so requesting permission does nothing.
       */
      @Override
      public void requestPermission() {}

      @Override
      public Uri getLinkUri() {
         return this.linkUri;
      }
   }

   private interface Impl {

      ClipDescription getDescription();

      Object getInputContentInfo();

      Uri getContentUri();

      void requestPermission();

      Uri getLinkUri();
   }
}
