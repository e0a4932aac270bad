/*
 * Fills the scheduleLout container with one row per fake-call delay. Each row is a tappable label
 * bound to a FakeCallAlarmClickListener, which receives that delay in milliseconds. Existing
 * children are removed first, so building it again does not duplicate rows.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

import app.listeners2.FakeCallAlarmClickListener;

@SuppressLint("WrongConstant")
public class ScheduleOptionsBuilder {

    public ScheduleOptionsBuilder(FakeCallSettingActivity activity) {
        LinearLayout parent = activity.findViewById(R.id.scheduleLout);
        parent.removeAllViews();

        // Delay options in milliseconds, paired with their labels
        String[] titles = new String[]{"10 second", "30 second", "1 minute", "5 minute", "10 minute", "30 minute"};
        // Values line up with titles by index. For example, index 3 is "5 minute" = 5 × 60000 =
        // 300000 ms, so both arrays must keep the same length.
        long[] values = new long[]{10000, 30000, 60000, 300000, 600000, 1800000};

        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            final long value = values[i];

            View item = activity.getLayoutInflater().inflate(R.layout.item_phone_account_list, null);
            parent.addView(item);

            MaterialTextView text = item.findViewById(R.id.textView);
            text.setText(name);
            text.setOnClickListener(new FakeCallAlarmClickListener(activity, value));
        }
    }

}
