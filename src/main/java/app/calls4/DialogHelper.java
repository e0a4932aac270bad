/*
 * Builds and shows the call screen's dialogs and bottom sheets: a confirmation prompt,
 * phone-account and SIM pickers, a conference-call manager, quick-reply and reminder lists, and an
 * audio-route chooser. Each static method inflates a layout and fills it from its arguments. It
 * then attaches listener objects that are given the dialog or sheet along with the caller's
 * callback or call, and finally shows it. Picker rows hand their listener the row's zero-based
 * position, which the caller resolves against the list it supplied. The bottom-sheet methods look
 * up their views first and show nothing at all if any one is missing.
 */
package app.calls4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telephony.SubscriptionInfo;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.listeners2.EarpieceRouteClickListener;
import app.listeners2.BluetoothDeviceClickListener;
import app.listeners2.MessageSheetCustomListener;
import app.listeners2.ReminderSheetCustomListener;
import app.listeners2.MessageSheetCancelListener;
import app.listeners2.ReminderSheetCancelListener;
import app.listeners2.ConferenceSheetCloseListener;
import app.listeners2.MessageSheetItemListener;
import app.listeners2.ReminderSheetItemListener;
import app.listeners2.CallSplitListener;
import app.listeners2.CallerInfoLoader;
import app.listeners2.ConfirmDialogCancelListener;
import app.listeners2.ConferenceDismissListener;
import app.listeners2.DialogCancelClickListener;
import app.listeners2.DialogItemClickListener;
import app.listeners2.DisconnectCallClickListener;
import app.listeners2.SpeakerRouteClickListener;
import app.listeners2.BluetoothRouteClickListener;

@SuppressLint("WrongConstant")
public class DialogHelper {

    /**
     * A null negativeTitle gives a dialog with only the positive button. Any non-null negativeTitle adds a
     * negative button, even an empty string.
     */
    public static void showConfirmDialog(Activity activity, String message, String positiveTitle, String negativeTitle, View.OnClickListener listener) {
        // Wrapping the activity in a ContextThemeWrapper applies the AlertDialogCustom style to
        // this dialog alone, without changing the activity's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setMessage(message);
        builder.setCancelable(true);
        // AlertDialog buttons take a DialogInterface.OnClickListener, so the caller's
        // View.OnClickListener is carried inside a DialogCancelClickListener instead of being set
        // directly.
        DialogCancelClickListener positiveListener = new DialogCancelClickListener(listener);
        builder.setPositiveButton(positiveTitle, positiveListener);
        if (negativeTitle != null) {
            // The negative button reuses one shared ConfirmDialogCancelListener instance that
            // holds no caller code, so the caller's listener is tied only to the positive button.
            ConfirmDialogCancelListener negativeListener = ConfirmDialogCancelListener.INSTANCE;
            builder.setNegativeButton(negativeTitle, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // Button styling comes after show() because getButton can return null until the dialog has
        // been shown and its button views exist.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
        // Repeats the earlier null test so the negative button is restyled only when one was
        // added.
        if (negativeTitle != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
        }
    }

    /**
     * Reports a choice by its zero-based position in the list or array the dialog was built from.
     */
    public interface IndexCallback {
        void onIndexSelected(int index);
    }

    public interface StringCallback {
        void onSelected(String selected);
    }

    @SuppressLint({"InflateParams", "ResourceType"})
    public static void showPhoneAccountDialog(Activity activity, String title, ArrayList<String> items, IndexCallback selectionCallback) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity).customView(R.layout.dialog_phone_account_choose, false)
                .cancelable(true).canceledOnTouchOutside(true).build();
        // A transparent window background lets the custom layout's own background and shape show
        // instead of the dialog's default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.label_header);
        LinearLayout loutList = (LinearLayout) dialog.findViewById(R.id.layout_option);
        tvTitle.setText(title);
        // Clears any children the layout declares so the option list holds exactly the rows added
        // below.
        loutList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null parent drops the layout_ attributes of the row's root element;
            // the row then takes the LinearLayout's default parameters when added.
            View v = inflater.inflate(R.layout.item_phone_account_list, null);
            loutList.addView(v);

            MaterialTextView tv = v.findViewById(R.id.textView);
            tv.setText(items.get(i));
            v.setOnClickListener(new DialogItemClickListener(selectionCallback, i, dialog));
        }
    }

    @SuppressLint({"InflateParams", "ResourceType"})
    public static void showSimDialog(Context context, IndexCallback selectionCallback) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).customView(R.layout.dialog_sim, false)
                .cancelable(true).canceledOnTouchOutside(true).build();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        LinearLayout loutList = (LinearLayout) dialog.findViewById(R.id.layout_option);
        loutList.removeAllViews();
        List<SubscriptionInfo> subscriptions = CallUtils.getActiveSubscriptions(context);
        for (int i = 0; i < subscriptions.size(); i++) {
            // Only a Context is available here, so the inflater comes from the system service
            // rather than from an Activity.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.sim_list, null);
            loutList.addView(v);

            AppCompatImageView imageSim = v.findViewById(R.id.image_phone_account);
            TextView tv = v.findViewById(R.id.text_phone_account);
            tv.setText(subscriptions.get(i).getDisplayName());
            // SubscriptionInfo.createIconBitmap draws the subscription's own icon, so each row
            // shows the system's icon for that SIM.
            imageSim.setImageBitmap(subscriptions.get(i).createIconBitmap(context));
            v.setOnClickListener(new DialogItemClickListener(selectionCallback, i, dialog));
        }
    }

    @SuppressLint({"InflateParams", "WrongConstant"})
    public static void showConferenceDialog(Activity activity, List<Call> calls, View.OnClickListener endListener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View bottomSheetLayout = inflater.inflate(R.layout.fragment_bottom_sheet_conference, null, false);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(bottomSheetLayout);

        ImageView close = bottomSheetDialog.findViewById(R.id.image_close);
        LinearLayout loutConferenceCalls = bottomSheetDialog.findViewById(R.id.lout_conference_call);

        // If either view is missing, no rows are built, no dismiss listener is attached and the
        // sheet is never shown.
        if (close != null && loutConferenceCalls != null) {
            close.setOnClickListener(new ConferenceSheetCloseListener(bottomSheetDialog));
            loutConferenceCalls.removeAllViews();
            for (int pos = 0; pos < calls.size(); ++pos) {
                Call call = calls.get(pos);
                LayoutInflater itemInflater = activity.getLayoutInflater();
                View v = itemInflater.inflate(R.layout.item_manage_conference, null);
                loutConferenceCalls.addView(v);

                CircleImageView ivContact =         v.findViewById(R.id.image_caller);
                MaterialTextView tvName =           v.findViewById(R.id.text_contact_name_or_number);
                AppCompatImageView ivSplitCall =    v.findViewById(R.id.image_split_call);
                AppCompatImageView ivEndCall =      v.findViewById(R.id.image_end_call);

                Call.Details details = call.getDetails();
                // The split icon appears only for calls that report CAPABILITY_SEPARATE_FROM_CONFERENCE.
                if (details.can(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE)) {
                    ivSplitCall.setVisibility(View.VISIBLE);
                } else {
                    ivSplitCall.setVisibility(View.GONE);
                }

                // The split listener is attached even when the icon is GONE; a GONE view takes no
                // touches, so it only fires for calls that can be separated.
                ivSplitCall.setOnClickListener(new CallSplitListener(call, bottomSheetDialog));
                ivEndCall.setOnClickListener(new DisconnectCallClickListener(call, bottomSheetDialog));

                //set contact
                new Thread(new CallerInfoLoader(call, activity, tvName, ivContact)).start();
            }
            // Registered after all rows exist and just before show(), so the wrapper around
            // endListener is in place for any later dismissal of the sheet.
            bottomSheetDialog.setOnDismissListener(new ConferenceDismissListener(endListener));
            bottomSheetDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    public static void showIncomingMessageSheet(Activity activity, String[] list, IndexCallback messageSelectionCallback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View bottomSheetLayout = inflater.inflate(R.layout.incoming_msg_bottom_sheet, null, false);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(bottomSheetLayout);

        ListView listView = bottomSheetDialog.findViewById(R.id.listView);
        TextView customizeSms = bottomSheetDialog.findViewById(R.id.txtCustomizeSms);
        TextView ignoreCancelText = bottomSheetDialog.findViewById(R.id.txtIgnoreCancel);

        if (listView != null && customizeSms != null && ignoreCancelText != null) {
            // ArrayAdapter makes one row per array element, in order, writing each string into
            // itemTextView, so a tapped position equals that message's index in list.
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.custom_msg_list_view, R.id.itemTextView, list);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new MessageSheetItemListener(bottomSheetDialog, messageSelectionCallback));
            customizeSms.setOnClickListener(new MessageSheetCustomListener(bottomSheetDialog, messageSelectionCallback));
            ignoreCancelText.setOnClickListener(new MessageSheetCancelListener(bottomSheetDialog));
            bottomSheetDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    public static void showReminderSheet(Activity activity, String[] list, IndexCallback messageSelectionCallback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View bottomSheetLayout = inflater.inflate(R.layout.incoming_reminder_bottom_sheet, null, false);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(bottomSheetLayout);

        ListView listView = bottomSheetDialog.findViewById(R.id.listView);
        TextView customizeSms = bottomSheetDialog.findViewById(R.id.txtCustomizeSms);
        TextView ignoreCancelText = bottomSheetDialog.findViewById(R.id.txtIgnoreCancel);

        if (listView != null && customizeSms != null && ignoreCancelText != null) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.custom_msg_list_view, R.id.itemTextView, list);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new ReminderSheetItemListener(bottomSheetDialog, messageSelectionCallback));
            customizeSms.setOnClickListener(new ReminderSheetCustomListener(bottomSheetDialog, messageSelectionCallback));
            ignoreCancelText.setOnClickListener(new ReminderSheetCancelListener(bottomSheetDialog));
            bottomSheetDialog.show();
        }
    }

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    public static void showSpeakerDialog(Activity activity, Collection<BluetoothDevice> bluetoothDeviceSet, boolean wiredHeadset, InCallService service, int callAudioState, BluetoothDevice selectedBluetoothDevice) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View bottomSheetLayout = inflater.inflate(R.layout.speaker_option_dialog, null, false);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(bottomSheetLayout);

        LinearLayout loutSpeakers = bottomSheetDialog.findViewById(R.id.lout_speakers);
        MaterialTextView tvBluetooth = bottomSheetDialog.findViewById(R.id.tv_bluetooth);
        MaterialTextView tvSpeaker = bottomSheetDialog.findViewById(R.id.tv_speaker);
        MaterialTextView tvEar = bottomSheetDialog.findViewById(R.id.tv_ear);

        if (loutSpeakers != null && tvBluetooth != null && tvSpeaker != null && tvEar != null) {
            // The ear row is relabelled for a wired headset but still uses EarpieceRouteClickListener.
            if (wiredHeadset) tvEar.setText("Wired Headset");
            tvBluetooth.setOnClickListener(new BluetoothRouteClickListener(service, bottomSheetDialog));
            tvSpeaker.setOnClickListener(new SpeakerRouteClickListener(service, bottomSheetDialog));
            tvEar.setOnClickListener(new EarpieceRouteClickListener(service, bottomSheetDialog));
            // Each check tests for equality, so a route value matching none of them leaves all
            // three rows in the layout's own colors; for the rest exactly one row turns blue.
            if (callAudioState == CallAudioState.ROUTE_BLUETOOTH) {
                tvBluetooth.setTextColor(activity.getResources().getColor(R.color.simple_blue, null));
                tvSpeaker.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
                tvEar.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
            }
            if (callAudioState == CallAudioState.ROUTE_SPEAKER) {
                tvBluetooth.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
                tvSpeaker.setTextColor(activity.getResources().getColor(R.color.simple_blue, null));
                tvEar.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
            }
            // Earpiece, wired headset and the combined ROUTE_WIRED_OR_EARPIECE value all highlight
            // the ear row, the one relabelled for a wired headset.
            if (callAudioState == CallAudioState.ROUTE_EARPIECE || callAudioState == CallAudioState.ROUTE_WIRED_HEADSET
                    || callAudioState == CallAudioState.ROUTE_WIRED_OR_EARPIECE) {
                tvBluetooth.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
                tvSpeaker.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
                tvEar.setTextColor(activity.getResources().getColor(R.color.simple_blue, null));
            }

            // Drops any children declared in the layout so only the device rows built below
            // appear.
            loutSpeakers.removeAllViews();

            // A non-null collection replaces the single Bluetooth row with per-device rows, so an
            // empty but non-null collection leaves no Bluetooth choice at all.
            if (bluetoothDeviceSet != null) {
                tvBluetooth.setVisibility(View.GONE);
                loutSpeakers.setVisibility(View.VISIBLE);
                //add dynamic view for each bluetooth speaker
                for (BluetoothDevice bluetoothDevice : bluetoothDeviceSet) {
                    LayoutInflater itemInflater = activity.getLayoutInflater();
                    View v = itemInflater.inflate(R.layout.item_speaker_option, null);
                    loutSpeakers.addView(v);

                    ImageView ivIcon = v.findViewById(R.id.iv_icon);
                    TextView tvName = v.findViewById(R.id.tv_name);

                    tvName.setText(bluetoothDevice.getName());
                    int color;
                    // BluetoothDevice.equals compares hardware addresses, so the blue row is the
                    // one whose address matches selectedBluetoothDevice; a null selection
                    // highlights no device.
                    if (selectedBluetoothDevice != null && selectedBluetoothDevice.equals(bluetoothDevice)) {
                        tvName.setTextColor(activity.getResources().getColor(R.color.simple_blue, null));
                        color = activity.getResources().getColor(R.color.simple_blue, null);
                    } else {
                        tvName.setTextColor(activity.getResources().getColor(R.color.onlyBlack, null));
                        color = activity.getResources().getColor(R.color.onlyBlack, null);
                    }
                    // The icon is tinted with the same color as the name: blue for the selected
                    // device and black otherwise.
                    ivIcon.setColorFilter(color);

                    // Each row's listener is given its own device, so a tap targets that device
                    // rather than Bluetooth in general.
                    v.setOnClickListener(new BluetoothDeviceClickListener(service, bluetoothDevice, bottomSheetDialog));

                }
            } else {
                loutSpeakers.setVisibility(View.GONE);
                tvBluetooth.setVisibility(View.VISIBLE);
            }
            bottomSheetDialog.show();

        }

    }

}
