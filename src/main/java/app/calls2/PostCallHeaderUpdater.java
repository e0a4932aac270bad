package app.calls2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.calls.DefaultDialerHelper;
import app.calls.NetworkUtils;
import app.calls4.CallUtils;
import app.data.Collection2;
import app.data.FileItem;
import app.listeners2.PostCallCallbackAdapter;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Fills the post-call header from the first PostCallModel item. view must be a
 * PostCallCallbackAdapter, or the cast throws ClassCastException.
 */
public class PostCallHeaderUpdater implements dd.d_2 {

    public final PostCallModel owner;
    public final PostCallModel.View2 view;

    public PostCallHeaderUpdater(PostCallModel model, PostCallModel.View2 view) {
        this.owner = model;
        this.view = view;
    }

    @Override
    public void b(ed.b_2 disposable) {

    }

    @Override
    public void e(Object value) {

    }

    @Override
    public void c(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void a() {
        PostCallCallbackAdapter callback = (PostCallCallbackAdapter) view;
        ArrayList<Collection2> items = owner.items;

        PostCallActivity context = callback.activity;
        Objects.requireNonNull(context);
        // Only items.get(0) is used. An empty list hands over to launchHandler instead.
        if(items.size() != 0) {
            Collection2 item = items.get(0);
            // Here imageUrl holds the phone number, description the photo URI and getLink() the
            // contact name.
            context.phoneNumber = item.imageUrl;
            String photoUri = item.description;
            String contactName = item.getLink();

            // A photo URI takes priority. Otherwise a known name gets a letter avatar and an
            // unknown one gets the default drawable.
            if (photoUri != null) {
                ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(context.getApplicationContext())
                        .l(Uri.parse(photoUri))
                        .c())
                        .g(R.drawable.ic_contact_unknown)).C(context.contactView.getImageView());
            } else {
                if (contactName != null) {
                    // For example, "bob" gives "B". An empty name gives an empty initial.
                    String firstLetter = TextUtils.isEmpty(contactName) ? "" : contactName.substring(0, 1).toUpperCase(Locale.getDefault());
                    context.contactView.setTextAndBackgroundColor(
                            firstLetter,
                            d0.h_2.b_2.a(context.getResources(), R.color.img_back_color, null)
                    );
                    context.contactView.setTextSize(33f);
                } else {
                    com.bumptech.glide.i requestManager = com.bumptech.glide.b_2.e(context.getApplicationContext());
                    Integer drawableResId = R.drawable.ic_contact_unknown;
                    com.bumptech.glide.h_2 builder = requestManager.e();
                    com.bumptech.glide.h_2 requestBuilder = builder.E(drawableResId);

                    // Resource load signed with the app version and the current night mode
                    Context glideContext = builder.V;
                    String packageName = glideContext.getPackageName();
                    j2.f_2 versionKey = e3.b_2.a.get(packageName);
                    // The key is cached per package. putIfAbsent keeps whichever key landed first,
                    // so concurrent callers end up sharing one.
                    if (versionKey == null) {
                        PackageInfo info = null;
                        try {
                            info = glideContext.getPackageManager().getPackageInfo(glideContext.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + glideContext.getPackageName(), e);
                        }
                        // If package info can't be read, a random UUID stands in, so the signature
                        // matches no earlier cache entry.
                        String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                        versionKey = new e3.d_2(version);
                        j2.f_2 existingKey = e3.b_2.a.putIfAbsent(packageName, versionKey);
                        if (existingKey != null) {
                            versionKey = existingKey;
                        }
                    }
                    // Keeps only the night-mode bits of uiMode, so light and dark loads are cached
                    // apart.
                    int nightMode = glideContext.getResources().getConfiguration().uiMode & 0x30;
                    e3.a_2 signature = new e3.a_2(nightMode, versionKey);
                    requestBuilder.a((b3.i) new b3.i().p(signature)).C(context.contactView.getImageView());
                }
            }

            // WhatsApp is dimmed only when neither of the two packages is installed.
            if (!DefaultDialerHelper.isPackageInstalled("com.whatsapp") && !DefaultDialerHelper.isPackageInstalled("com.whatsapp.w4b")) {
                context.whatsappLayout.setAlpha(0.5f);
            }

            context.blockLayout.setVisibility(View.VISIBLE);
            if (CallUtils.isNumberBlocked(context, context.phoneNumber)) {
                context.blockTextView.setText(context.getResources().getString(R.string.unblock));
            } else {
                context.blockTextView.setText(context.getResources().getString(R.string.block));
            }

            // An empty item.items throws here. The label, name and add-contact button are then
            // left unchanged and the exception is printed.
            try {
                FileItem file = item.items.get(0);
                String operation = file.name;
                int type = file.size;
                // Types 1, 2 and any unlisted type keep file.name as the label.
                switch (type) {
                    case 1 :
                    case 2 : operation = file.name;
                    break;
                    case 3 :
                        operation = "Missed Call";
                        break;
                    case 5 :
                        operation = "Rejected Call";
                        break;
                    case 6 :
                        operation = "Blocked Call";
                        break;
                }

                context.durationTextView.setText(operation);

                // A known name hides the add button and adds 10dp bottom padding. An unknown one
                // shows the number, the button and no padding.
                if(contactName != null) {
                    context.addContactButton.setVisibility(View.GONE);
                    context.rootLayout.setPadding(0, 0, 0, NetworkUtils.dpToPx(10));
                    context.contactNameTextView.setText(contactName);
                } else {
                    context.addContactButton.setVisibility(View.VISIBLE);
                    context.rootLayout.setPadding(0, 0, 0, 0);
                    context.contactNameTextView.setText(context.phoneNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.launchHandler();
        }
    }
}
