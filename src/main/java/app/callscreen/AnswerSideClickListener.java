/*
 * Toggles the stored answer-button side on each click by reading the AnswerLeft flag, writing its
 * opposite through the shared editor, and showing the new side in bold in the host's label.
 */
package app.callscreen;

import android.text.Html;
import android.view.View;

public class AnswerSideClickListener implements View.OnClickListener {
    public final SettingsView host; // Reference to the main view

    public AnswerSideClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as left, so the first click ever stores false and shows Right.
        if (host.preferences.preferences.getBoolean("AnswerLeft", true)) {
            host.preferences.editor.putBoolean("AnswerLeft", false);
            host.preferences.editor.commit();
            host.buttonPosText.setText(Html.fromHtml("<b> Right</b>"));
        } else {
            host.preferences.editor.putBoolean("AnswerLeft", true);
            host.preferences.editor.commit();
            host.buttonPosText.setText(Html.fromHtml("<b> Left</b>"));
        }
    }

}
