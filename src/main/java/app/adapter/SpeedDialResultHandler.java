package app.adapter;

import android.app.Activity;

import app.calls4.CallUtils;
import app.data.NameValue;
import app.result.ActivityResultLauncher;
import java.util.Objects;

/**
 * Stores the contact picked for a slot both in the list and in prefs.
 */
public final class SpeedDialResultHandler implements ActivityResultLauncher.ResultCallback {
    public final SpeedDialAdapter adapter;
    public final SpeedDialAdapter.SpeedDialViewHolder holder;

    public SpeedDialResultHandler(SpeedDialAdapter adapter, SpeedDialAdapter.SpeedDialViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        Objects.requireNonNull(adapter);
        // Only when the result code is RESULT_OK and data is non-null; any other result leaves the slot unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String contactId = result.getData().getStringExtra("contact_id");
            // The name and number are both looked up from the "contact_id" extra.
            NameValue nameValue = new NameValue(CallUtils.getContactNameById(adapter.activity, contactId), CallUtils.getContactNumberById(adapter.activity, contactId));
            adapter.speedDials.set(holder.getAdapterPosition(), nameValue);
            // Uses the same "speedDial_" key numbering as removal, one more than the adapter position.
            adapter.prefs.put("speedDial_" + (holder.getAdapterPosition() + 1), nameValue);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
