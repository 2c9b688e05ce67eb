/*
 * Client side of a Binder interface for a custom tabs service: asInterface turns an IBinder into a
 * CustomTabsService, and the Proxy turns each method call into a Parcel transaction. Every call
 * writes the interface token, then its arguments in a fixed order, sends them under a
 * method-specific transaction code, rethrows any exception reported by the remote side and reads
 * an int reply as the boolean result. The remote implementation must read arguments in the same
 * order and answer to the same codes.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {

   boolean warmup(long flags) throws RemoteException;

   boolean newSession(a.a_2 callback) throws RemoteException;

   boolean mayLaunchUrl(a.a_2 callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

   public abstract static class Stub extends Binder implements CustomTabsService {
      /**
       * Returns null for a null binder; a binder in this process that already implements the
       * interface is returned as is, skipping parceling; anything else is wrapped in a Proxy.
       */
      public static CustomTabsService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            return localInterface != null && localInterface instanceof CustomTabsService?(CustomTabsService)localInterface:new CustomTabsService.Stub.Proxy(binder);
         }
      }

      private static class Proxy implements CustomTabsService {
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public boolean warmup(long flags) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean ret;
            // The finally block recycles both parcels back to the pool even when transact or
            // readException throws.
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeLong(flags);
               this.remote.transact(2, data, reply, 0);
               // readException rethrows an exception recorded by the remote method before the
               // result is read.
               reply.readException();
               ret = reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return ret;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public boolean newSession(a.a_2 callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean ret;
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeStrongBinder(callback != null?callback.asBinder():null);
               this.remote.transact(3, data, reply, 0);
               reply.readException();
               ret = reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return ret;
         }

         @Override
         public boolean mayLaunchUrl(a.a_2 callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean ret;
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeStrongBinder(callback != null?callback.asBinder():null);
               // A 1 or 0 flag precedes each nullable Parcelable so the receiver knows whether an
               // object follows.
               if(url != null) {
                  data.writeInt(1);
                  url.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // writeTypedList writes the element count and then each bundle, or -1 for a null
               // list.
               data.writeTypedList(otherLikelyBundles);
               this.remote.transact(4, data, reply, 0);
               reply.readException();
               ret = reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return ret;
         }
      }
   }
}
