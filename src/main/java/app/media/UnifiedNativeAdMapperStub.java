/*
 * Binder stub that answers native ad mapper transactions by code, reading fields of NativeAdStub's
 * adHolder or calling NativeAdStub methods, so a subclass must also be a NativeAdStub. Each
 * handled code writes the no-exception header, then its value, and returns true; unknown codes
 * return false and write nothing. Views and other objects cross the binder wrapped in
 * ObjectWrapper, and absent ones are written as a null interface.
 */
package app.media;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import app.binder.ParcelWrapper;
import app.nativead.NativeAdHolder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;
import java.util.Objects;

public abstract class UnifiedNativeAdMapperStub
extends BinderStub
implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only codes 15 and 13 assign it, and only when they have content; elsewhere it is written
        // as a null interface.
        IObjectWrapper wrapper = null;
        int flag;
        IInterface binderInterface;
        switch (code) {
            default: {
                return false;
            }
            // Codes 23 to 25 need a non-null holder but always answer 0.0f.
            case 25: {
                Objects.requireNonNull(((NativeAdStub) this).adHolder);
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            }
            case 24: {
                Objects.requireNonNull(((NativeAdStub) this).adHolder);
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            }
            case 23: {
                Objects.requireNonNull(((NativeAdStub) this).adHolder);
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            }
            case 22: {
                // Unwraps the sent object to a View and passes it to the holder's detachView.
                IObjectWrapper remoteObject = ParcelWrapper.readRemoteObject(parcel, parcel);
                ((NativeAdStub) this).adHolder.detachView((View) ObjectWrapper.unwrap(remoteObject));
                reply.writeNoException();
                return true;
            }
            case 21: {
                // Three wrapped objects are read in order, two from raw strong binders and the
                // third through ParcelWrapper, and passed to trackViews in that order.
                IObjectWrapper firstObject = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper secondObject = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper thirdObject = ParcelWrapper.readRemoteObject(parcel, parcel);
                ((NativeAdStub) this).trackViews(firstObject, secondObject, thirdObject);
                reply.writeNoException();
                return true;
            }
            case 20: {
                // Reads and unwraps the view argument, requires a holder and sends an empty reply.
                IObjectWrapper remoteObject = ParcelWrapper.readRemoteObject(parcel, parcel);
                NativeAdHolder holder = ((NativeAdStub) this).adHolder;
                View view = (View) ObjectWrapper.unwrap(remoteObject);
                Objects.requireNonNull(holder);
                reply.writeNoException();
                return true;
            }
            case 19: {
                // Only requires a holder, then sends an empty reply.
                Objects.requireNonNull(((NativeAdStub) this).adHolder);
                reply.writeNoException();
                return true;
            }
            case 18: {
                // Booleans go out as an int, 1 for true and 0 for false; code 18 sends
                // overridesClicks and code 17 sends overridesImpressions.
                flag = ((NativeAdStub) this).adHolder.overridesClicks ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(flag);
                return true;
            }
            case 17: {
                flag = ((NativeAdStub) this).adHolder.overridesImpressions ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(flag);
                return true;
            }
            case 16: {
                // The extras Bundle is written with ParcelHelper.writeParcelable.
                Bundle extras = ((NativeAdStub) this).adHolder.extras;
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, extras);
                return true;
            }
            case 15: {
                // Extra content is wrapped only when present.
                Object content = ((NativeAdStub) this).adHolder.extraContent;
                if (content == null) {
                    reply.writeNoException();
                    ParcelHelper.writeInterface(reply, wrapper);
                    return true;
                }
                wrapper = ObjectWrapper.wrap(content);
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                return true;
            }
            case 14: {
                // Codes 14, 11 and 5 send interfaces from NativeAdStub methods rather than holder
                // fields.
                binderInterface = ((NativeAdStub) this).getChoicesInterface();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, binderInterface);
                return true;
            }
            case 13: {
                View view = ((NativeAdStub) this).adHolder.extraView;
                if (view == null) {
                    reply.writeNoException();
                    ParcelHelper.writeInterface(reply, wrapper);
                    return true;
                }
                wrapper = ObjectWrapper.wrap(view);
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                return true;
            }
            case 12: {
                // Code 12 always answers with a null interface, since wrapper is still null here.
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                return true;
            }
            case 11: {
                binderInterface = ((NativeAdStub) this).getVideoInterface();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, binderInterface);
                return true;
            }
            case 10: {
                // String fields go out with writeString, which also carries null.
                String text = ((NativeAdStub) this).adHolder.priceText;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 9: {
                String text = ((NativeAdStub) this).adHolder.storeName;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 8: {
                Double rating = ((NativeAdStub) this).adHolder.rating;
                // A missing rating is sent as -1.0, e.g. 4.5 goes out as 4.5 and null as -1.0.
                double value = rating != null ? rating.doubleValue() : -1.0;
                reply.writeNoException();
                reply.writeDouble(value);
                return true;
            }
            case 7: {
                String text = ((NativeAdStub) this).adHolder.sourceName;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 6: {
                String text = ((NativeAdStub) this).adHolder.actionLabel;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 5: {
                binderInterface = ((NativeAdStub) this).getIconInterface();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, binderInterface);
                return true;
            }
            case 4: {
                String text = ((NativeAdStub) this).adHolder.description;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 3: {
                // The image list is written with writeList.
                List list = ((NativeAdStub) this).getImageList();
                reply.writeNoException();
                reply.writeList(list);
                return true;
            }
            // Code 2 has no body and falls through to the title reply after the switch; every
            // other case returns before it.
            case 2:
        }
        String text = ((NativeAdStub) this).adHolder.title;
        reply.writeNoException();
        reply.writeString(text);
        return true;
    }
}
