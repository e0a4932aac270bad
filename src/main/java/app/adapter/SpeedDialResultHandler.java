package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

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

    public SpeedDialResultHandler(SpeedDialAdapter speedDialAdapter, SpeedDialAdapter.SpeedDialViewHolder speedDialViewHolder) {
        this.adapter = speedDialAdapter;
        this.holder = speedDialViewHolder;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SpeedDialAdapter adapter = this.adapter;
        RecyclerView.a0_2 holder = this.holder;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        Objects.requireNonNull(adapter);
        // Only when v is -1 and w is non-null; any other result leaves the slot unchanged.
        if (result.v == -1 && result.w != null) {
            String stringExtra = result.w.getStringExtra("contact_id");
            // The name and number are both looked up from the "contact_id" extra.
            NameValue nameValue = new NameValue(CallUtils.getContactDisplayName(adapter.activity, stringExtra), CallUtils.getContactPhoneNumber(adapter.activity, stringExtra));
            adapter.speedDials.set(holder.h(), nameValue);
            // Uses the same "speedDial_" key numbering as removal, one more than h().
            adapter.prefs.put("speedDial_" + (holder.h() + 1), nameValue);
            adapter.f(holder.h());
        }
    }
}
