package app.adapter;

import android.graphics.Bitmap;

import b3.h_2;
import c3.g_2;
import j2.a_2;
import l2.q_2;

/**
 * Both callbacks return false in every case and keep no state. e throws ClassCastException if
 * resource is not a Bitmap.
 */
public class ContactPhotoListener implements h_2 {

    public ContactPhotoListener(BlockedContactAdapter adapter) {
    }

    @Override
    public boolean f(q_2 exception, Object model, g_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean e(Object resource, Object model, g_2 target, a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }
}
