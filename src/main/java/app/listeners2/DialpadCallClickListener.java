package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;
import app.calls4.CallUtils;

public final class DialpadCallClickListener implements View.OnClickListener {

    public final KeypadView dialpad;

    public DialpadCallClickListener(KeypadView dialpad){
        this.dialpad = dialpad;
    }

    @Override
    public final void onClick(View view) {
        // hide bubble
        this.dialpad.bubbleView.setVisibility(View.GONE);
        String num = this.dialpad.numberText.getText().toString();

        // An empty field recalls the most recent entry instead of calling. With no adapter or no
        // items, the tap does nothing.
        if (num.equals("")) {
            // if empty, show latest recent number
            if (this.dialpad.recentView.recentAllAdapter != null && this.dialpad.recentView.recentAllAdapter.getItemCount() > 0) {
                // Item 0 is taken as the most recent, and its number field holds the number.
                String mostRecentNum = this.dialpad.recentView.recentAllAdapter.items.get(0).number;
                this.dialpad.numberText.setText(mostRecentNum);
                this.dialpad.updateContactName(mostRecentNum);

                // The name text is shown only together with the clear button, and only when that
                // button was hidden.
                if (this.dialpad.clearButton.getVisibility() == View.GONE) {
                    this.dialpad.clearButton.setVisibility(View.VISIBLE);
                    this.dialpad.contactNameText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // call whatever number is in dialpad
            CallUtils.callNumber(this.dialpad.activity, num);
        }
    }
}
