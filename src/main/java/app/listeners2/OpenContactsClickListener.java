/*
 * Starts MainActivity from the router's context with the boolean extra "checkContacts" set to
 * true; the clicked view is not used.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import audio.CallAudioRouter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

public final class OpenContactsClickListener implements View.OnClickListener {
    public final CallAudioRouter controller;

    public OpenContactsClickListener(CallAudioRouter callAudioRouter) {
        this.controller = callAudioRouter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallAudioRouter controller = this.controller;
        controller.context.startActivity(new Intent(controller.context, MainActivity.class).putExtra("checkContacts", true));
    }
}
