/*
 * Shows speed-dial slots as a numbered list, where slot n sits at position n - 1 and shows either
 * a saved name and number or an add prompt. Empty slots are null entries in speedDials, so the
 * list size is the slot count. Rows never shift, because SpeedDialMenuListener and
 * SpeedDialResultHandler change entries in place and store them through prefs under "speedDial_"
 * keys. A tap goes to SpeedDialClickListener, which chooses between the ad-then-edit path and a
 * popup menu.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.NameValue;
import app.calls4.JsonPrefsStore;
import app.result.ActivityResultLauncher;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

public class SpeedDialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final JsonPrefsStore prefs;
    public final Activity activity;
    public final ArrayList<NameValue> speedDials;
    public final ActivityResultLauncher<Intent, androidx.activity.result.ActivityResult> activityLauncher;

    public SpeedDialAdapter(Activity activity, JsonPrefsStore prefs,
                            ArrayList<NameValue> speedDials, ActivityResultLauncher<Intent, androidx.activity.result.ActivityResult> activityLauncher) {
        this.activity = activity;
        this.prefs = prefs;
        this.speedDials = speedDials;
        this.activityLauncher = activityLauncher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpeedDialViewHolder(LayoutInflater.from(activity).inflate(R.layout.speed_dial_list, parent, false));
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpeedDialViewHolder dialViewHolder = (SpeedDialViewHolder) holder;
        // The label is 1-based, so position 0 shows "1.".
        dialViewHolder.countView.setText((position + 1) + ".");
        dialViewHolder.borderView.setVisibility(View.VISIBLE);
        // The divider is made visible first and then hidden only on the last row, for example
        // position 8 of 9 slots. This way a recycled former last row gets its divider back.
        if (position == speedDials.size() - 1) dialViewHolder.borderView.setVisibility(View.GONE);

        NameValue nameValue = speedDials.get(position);
        // A null entry is an empty slot. Name and number become INVISIBLE rather than GONE, so
        // they keep their space while the add prompt is shown.
        if (nameValue == null) {
            dialViewHolder.nameView.setVisibility(View.INVISIBLE);
            dialViewHolder.numberView.setVisibility(View.INVISIBLE);
            dialViewHolder.addCountView.setVisibility(View.VISIBLE);
        } else {
            dialViewHolder.nameView.setVisibility(View.VISIBLE);
            dialViewHolder.numberView.setVisibility(View.VISIBLE);
            dialViewHolder.addCountView.setVisibility(View.GONE);
            dialViewHolder.nameView.setText(nameValue.first);
            dialViewHolder.numberView.setText(nameValue.second);
        }

        // The listener holds the holder rather than the position, so the slot is read with
        // getAdapterPosition when the tap happens.
        dialViewHolder.itemView.setOnClickListener(new SpeedDialClickListener(this, dialViewHolder));
    }

    @Override
    public int getItemCount() {
        return speedDials.size();
    }

    public static class SpeedDialViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView countView;
        public final MaterialTextView nameView;
        public final MaterialTextView numberView;
        public final MaterialTextView addCountView;
        public final View borderView;

        public SpeedDialViewHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.ivCount);
            nameView = view.findViewById(R.id.tv_name);
            numberView = view.findViewById(R.id.tv_number);
            addCountView = view.findViewById(R.id.tv_add_cnt);
            borderView = view.findViewById(R.id.iv_border);
        }
    }
}
