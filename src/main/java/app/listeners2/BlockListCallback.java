/*
 * Handles the option chosen in the block-list picker by its index. Index 0 opens a custom
 * number-entry dialog. Its block button is wired to PhoneNumberConfirmListener with the text
 * field, its layout, the dialog and a BlockTypedNumberListener for the activity. Index 1 opens
 * FavActivity with the extra from=fromBLock. Any other index does nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import app.calls4.DialogHelper;

import java.util.Objects;

public final /* synthetic */ class BlockListCallback implements DialogHelper.IndexCallback {
    public final /* synthetic */ BlockListActivity activity;

    public /* synthetic */ BlockListCallback(BlockListActivity blockListActivity) {
        this.activity = blockListActivity;
    }

    @Override
    public final void onIndexSelected(int index) {
        BlockListActivity blockListActivity = this.activity;
        Objects.requireNonNull(blockListActivity);
        if (index == 0) {
            // Created up front so that it can be handed to the block button's listener below.
            final BlockTypedNumberListener blockListSelectionListener = new BlockTypedNumberListener(blockListActivity);
            View dialogView = blockListActivity.getLayoutInflater().inflate(R.layout.number_input_dialog, null);
            // Wrapping the activity in AlertDialogCustom styles only this dialog and leaves the
            // activity's own theme unchanged.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(blockListActivity, R.style.AlertDialogCustom));
            builder.setTitle("Block call From");
            builder.setCancelable(true);
            // Puts the inflated layout into the dialog as its custom view.
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            // The views below are found through dialogView, which already holds the inflated
            // children, so showing the dialog first does not affect those lookups.
            dialog.show();
            final TextInputLayout textInputLayout = dialogView.findViewById(R.id.edt_input_number);
            final TextInputEditText textInputEditText = dialogView.findViewById(R.id.edt_number);
            MaterialButton blockButton = dialogView.findViewById(R.id.block);
            MaterialButton cancelButton = dialogView.findViewById(R.id.cancel);
            blockButton.setOnClickListener(new PhoneNumberConfirmListener(textInputEditText, textInputLayout, dialog, blockListSelectionListener));
            // Cancel only dismisses the dialog, and nothing is blocked.
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog));
        }
        // This is a separate if rather than an else-if, but the indices are exclusive, so at most
        // one branch runs.
        if (index == 1) {
            blockListActivity.startActivity(new Intent(blockListActivity, FavActivity.class).putExtra("from", "fromBLock"));
        }
    }
}
