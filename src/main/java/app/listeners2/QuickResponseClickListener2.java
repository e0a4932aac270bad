package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

public final class QuickResponseClickListener2 implements View.OnClickListener {

    public final QuickResponseActivity activity;

    public QuickResponseClickListener2(QuickResponseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards to QuickResponseActivity._lambda$setOnClick$7; change click behaviour there.
     */
    @Override
    public void onClick(View view) {
        this.activity._lambda$setOnClick$7(view);
    }
}
