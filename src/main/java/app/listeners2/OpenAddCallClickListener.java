/*
 * Click handler that opens MainActivity with checkAddCall set to true, using the context held by
 * CallAudioRouter.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import audio.CallAudioRouter;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

public final class OpenAddCallClickListener implements View.OnClickListener {
    public final CallAudioRouter callScreen;

    public OpenAddCallClickListener(CallAudioRouter callScreen) {
        this.callScreen = callScreen;
    }

    @Override
    public final void onClick(View view) {
        // No flags are added to the intent; it starts from callScreen.context as it is.
        this.callScreen.context.startActivity(
                new Intent(this.callScreen.context, MainActivity.class)
                        .putExtra("checkAddCall", true)
        );
    }
}
