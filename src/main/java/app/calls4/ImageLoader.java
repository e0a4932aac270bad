package app.calls4;

import android.widget.ImageView;

import com.branelia.callscreen.ioscallscreen.R;

import java.io.File;

public class ImageLoader {
    /**
     * The path is used twice, as the load source and as a File for its modification time. A
     * missing file has lastModified 0, so every missing path shares that key part.
     */
    public static void loadImage(ImageView imageView, String currentPhotoPath) {
        ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(imageView.getContext()).d().E(currentPhotoPath).G(0.01f)
                .b())
                .D(new b3.h_2() {
                    @Override
                    public boolean f(l2.q_2 e, Object model, c3.g_2 target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean e(Object resource, Object model, c3.g_2 target, j2.a_2 dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                // the file's modification time keys the cache, so an edited photo is reloaded
                .a((b3.i) new b3.i().f(l2.k_2.d).g(R.drawable.no_image).p(new e3.d_2(String.valueOf(new File(currentPhotoPath).lastModified()))))
                .C(imageView);
    }
}
