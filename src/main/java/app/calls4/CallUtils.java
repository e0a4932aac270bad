/*
 * Static helpers for a dialer screen: placing calls through TelecomManager, opening WhatsApp, SMS
 * and email, reading and editing contacts and the blocked-number list, and formatting call
 * durations and times. The three call methods follow one pattern. getActiveSubscriptions counts
 * the SIMs and hasCallAccount checks for a default outgoing "tel" account. A PhoneAccountHandle
 * from getCallCapablePhoneAccounts then goes into the EXTRA_PHONE_ACCOUNT_HANDLE extra of
 * placeCall. Each telephony method checks READ_PHONE_STATE, and CALL_PHONE before dialing, and
 * quietly returns, or returns null, false or an empty list, when a permission is missing.
 * Number-based contact lookups go through PhoneLookup's filter URI and read columns by their
 * position in the projection.
 */
package app.calls4;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.branelia.callscreen.ioscallscreen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.listeners2.SimSelectionCallback;
import app.calls.VideoStatusPreferences;

/**
 * Holds only static methods and no state. The suppressed lint checks cover the run-time permission
 * checks done inside each method and getColumnIndex results used directly as column indexes.
 */
@SuppressLint({"WrongConstant", "MissingPermission", "Range"})
public class CallUtils {




    // Does nothing when number is null or the subscription list is null. With exactly one active
    // subscription and a default outgoing account, the first call-capable account is used.
    // Otherwise the account is picked by the "defaultSim" index.
    public static void placeCall(Context context, String number) {
        TelecomManager telecomManager;

        // Without READ_PHONE_STATE, getActiveSubscriptions returns an empty list, not null, so the
        // size test below fails and the else branch runs, where the permission check then stops
        // the call.
        if (getActiveSubscriptions(context) != null && number != null) {
            if (getActiveSubscriptions(context).size() == 1 && hasCallAccount(context)) {
                telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    // Index 0 is the first call-capable account in the order Telecom returns them;
                    // no subscription ID is matched.
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        telecomManager.placeCall(uri, extras);
                    }
                }
            } else {
                SharedPreferences preferences = context.getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    // "defaultSim" is read as an index into the call-capable account list and
                    // defaults to 0. With two accounts a stored 1 selects the second, so the
                    // stored value must be below the list size.
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(preferences.getInt("defaultSim", 0)));
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        telecomManager.placeCall(uri, extras);
                    }
                }
            }
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    public static void openWhatsAppChat(Activity activity, String number) {
        // Only plain spaces are removed; dashes or brackets stay in the number, and number must be
        // non-null.
        number = number.replaceAll(" ", "");

        // A "+" anywhere marks the number as already international, so it is sent unchanged;
        // otherwise a country code prefix is derived first.
        if (!number.contains("+")) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String telephoneNumberFinal = "";

            try {
                // Find a region in which the number is valid to get its country code
                for (String region : phoneUtil.getSupportedRegions()) {
                    // The loop does not stop at a match, so when the number is valid in several
                    // regions, the last one in getSupportedRegions' iteration order sets the
                    // prefix. With no valid region the prefix stays empty and the number is sent
                    // bare.
                    if (phoneUtil.isPossibleNumber(number, region)) {
                        PhoneNumber parse = phoneUtil.parse(number, region);
                        if (phoneUtil.isValidNumberForRegion(parse, region)) {
                            Log.e("Region:", region);
                            Log.e("Phone Code", "1 " + parse.getCountryCode());
                            Log.e("Phone No.", "2 " + parse.getNationalNumber());
                            telephoneNumberFinal = "+" + parse.getCountryCode();
                        }
                    }
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Example: "98765 43210" becomes "9876543210", and if the matching region's
                    // country code is 91 the URL ends with phone=+919876543210.
                    String url = "https://api.whatsapp.com/send?phone=" + telephoneNumberFinal + number;
                    // setPackage limits the intent to the WhatsApp app; when it is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch below turns
                    // into a toast.
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
            }


        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://api.whatsapp.com/send?phone=" + number;
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }


    }


    // star is written into the contact's STARRED column, which ContactsContract uses as 1 for a
    // favourite and 0 otherwise. id is the contact _ID as text. The updated row count is ignored,
    // so an unknown id changes nothing without notice.
    public static void setContactStarred(Activity activity, String id, int star) {
        ContentValues values = new ContentValues();
        String where = ContactsContract.Contacts._ID + "= ?";
        String[] whereArgs = new String[]{
                id
        };
        values.put(ContactsContract.Contacts.STARRED, star);
        activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, where, whereArgs);
    }

    // Stores the number exactly as given, with no normalization, so isNumberBlocked finds it only
    // under the same string. The platform opens this provider only to the default dialer, the
    // default SMS app and the system; other callers get a SecurityException, which this method
    // does not catch.
    public static void blockNumber(Activity activity, String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        Uri uri = activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    // Inserts the number to obtain a row URI, then deletes through that URI, so no lookup of an
    // existing entry is done.
    public static void unblockNumber(Activity activity, String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        Uri uri = activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        activity.getContentResolver().delete(uri, null, null);
    }



    @SuppressLint("MissingPermission")
    public static PhoneAccountHandle getDefaultPhoneAccount(Activity activity) {

        // Returns null without READ_PHONE_STATE; Telecom also returns null when the user has no
        // default outgoing account, for example when set to ask each time.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }


        // Uri.fromParts("tel", "text", null).getScheme() is just "tel", so this asks for the
        // default account for ordinary phone calls.
        return ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());
    }
    // Turns a seconds count stored as text into a label; empty or non-numeric input gives "0 sec",
    // and null throws. Example: for "3725", hours = 3725/3600 = 1, minutes = 3725%3600/60 = 125/60
    // = 2 and seconds = 3725%60 = 5, giving "1 hr 2 min 5 sec". "90" gives "1 min 30 sec".
    public static String formatDuration(String duration) {
        if (duration.equalsIgnoreCase("")) {
            return "0 sec";
        }
        int seconds, minutes, hours;

        try {
            seconds = Integer.parseInt(duration);
            minutes = seconds % 3600 / 60;
            hours = seconds / 3600;
            // Order matters: seconds still holds the total until this line, so minutes and hours
            // must be computed from it first.
            seconds = seconds % 60;

            // Lower units are printed even when zero: 3600 gives "1 hr 0 min 0 sec".
            if (hours > 0) {
                return String.format("%d hr %d min %d sec", hours, minutes, seconds);
            }
            if (minutes > 0) {
                return String.format("%d min %d sec", minutes, seconds);
            }

            return String.format("%d sec", seconds);
        } catch (NumberFormatException e) {

            return "0 sec";
        }
    }

    // True only when READ_PHONE_STATE is granted and Telecom has a default outgoing "tel" account.
    // The logic matches the Context overload; Java picks this one when the argument's static type
    // is Activity.
    public static boolean hasCallAccount(Activity activity) {
        PhoneAccountHandle phoneAccount;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        phoneAccount = ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());

        if (phoneAccount != null) {
            return true;
        } else {
            return false;
        }
    }

    // placeCall and callNumberOrElse, which hold only a Context, reach this overload.
    public static boolean hasCallAccount(Context context) {
         PhoneAccountHandle phoneAccount;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        phoneAccount = ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());

        if (phoneAccount != null) {
            return true;
        } else {
            return false;
        }
    }

    // Returns the row count the resolver reports. From Android R the Bundle form is called with
    // null extras; earlier releases use the selection form with no selection.
    public static int deleteByUri(Activity activity, Uri uri) {
        int deletedRows;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // >=R
            deletedRows = activity.getContentResolver().delete(uri, null);
        } else {
            // <R
            deletedRows = activity.getContentResolver().delete(uri, null, null);
        }
        return deletedRows;
    }
    // Returns the display name of the first contact whose number matches address through the
    // PhoneLookup filter, or null when none matches; index 2 is DISPLAY_NAME by projection order.
    // Any exception, including a null cursor at moveToFirst, is logged and becomes null.
    public static String lookupContactName(Context context, String address) {
        try {
            String name = null;
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME};
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor.moveToFirst()) {
                name = cursor.getString(2);
                cursor.close();
                return name;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Same lookup as the Context overload, chosen by Java for Activity arguments, with the same
    // results.
    public static String lookupContactName(Activity context, String address) {
        Cursor cursor = null;
        try {
            String name = null;
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME};
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
            cursor = context.getContentResolver().query(contactUri, projection, null, null, null);


            if (cursor.moveToFirst()) {
                name = cursor.getString(2);
                cursor.close();
                return name;
            }
            cursor.close();
               return null;



        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    // Returns the PhoneLookup _ID (column 0) of the first match as text; no match gives "0", not
    // null.
    public static String lookupContactId(Context context, String address) {
        String id;
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            id = cursor.getString(0);
            cursor.close();
        }else{
            id= "0";
            cursor.close();
        }

        return id;
    }

    // Column 2 is PHOTO_URI. The result is null both when no contact matches and when the matching
    // contact has no photo.
    public static String getContactPhotoUri(Activity activity, String address) {
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.PHOTO_URI};
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Cursor cursor = activity.getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            String photoUri = cursor.getString(2);
            cursor.close();
            return photoUri;
        }
        cursor.close();
        return null;
    }

    // Reads the phone data rows of the given contact _ID. No sort order is given, so with several
    // numbers the first row returned wins; null when the contact has no phone rows.
    public static String getContactNameById(Activity activity, String contactId) {
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            cursor.close();
            return name;
        }
        cursor.close();
        return null;
    }

    // Same query as getContactNameById, returning the NUMBER column of the first phone row.
    public static String getContactNumberById(Activity activity, String contactId) {
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor.moveToFirst()) {
            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
            return phoneNumber;
        }
        cursor.close();
        return null;
    }


    // Opens a messaging app on an "sms:" URI for the number; any failure, such as no app to handle
    // it, is only logged.
    public static void sendSms(Context context, String callerNumber) {
        try {
            Log.e("fjhskjgsh", "1 " + callerNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + callerNumber));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("fjhskjgsh", "" + e);
            e.printStackTrace();
        }
    }
    // Offers a chooser of apps for a mailto URI, with empty subject and body and a title from
    // R.string.send_email plus "...".
    public static void sendEmail(Activity activity, String emailTo) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", emailTo, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.send_email) + "..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Unable to send mail", Toast.LENGTH_SHORT).show();
        }
    }

    // Without READ_PHONE_STATE this returns an empty list rather than null, so callers see size 0.
    // Otherwise it returns the platform's list, which the call methods check for null before use.
    public static List<SubscriptionInfo> getActiveSubscriptions(Context context) {

        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<>();
        }
        return subscriptionManager.getActiveSubscriptionInfoList();
    }
      // A call from the current day shows as its time in "hh:mm a" form, for example "09:05 PM".
      // Any other day shows as a month abbreviation and day. Both use the default locale and time
      // zone.
      @SuppressLint("SimpleDateFormat")
    public static String formatCallTime(long timestamp) {
        // Current Date
        Date now = new Date();
        // Date from Timestamp
        Date callDate = new Date(timestamp);
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat formatterDay = new SimpleDateFormat("EEEE");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
        String currentDate = simpleDateFormat.format(now);
        String messageDate = simpleDateFormat.format(callDate);
        // The year counts too: a call on this month and day of an earlier year shows its date.
        currentDate += new SimpleDateFormat("yyyy").format(now);
        messageDate += new SimpleDateFormat("yyyy").format(callDate);
        // Compare date
        if (messageDate.equals(currentDate)) {
            return simpleTimeFormat.format(callDate);

        } else {
            return simpleDateFormat.format(callDate);
        }
    }

     // Returns the Data row _ID of the first row, in display-name order, whose name equals name
     // and whose MIMETYPE equals mimeType, or null when none matches. The selection already limits
     // rows to name; the loop adds the MIMETYPE test.
     public static Long findContactDataId(String name,String mimeType, Context context){
        Cursor data = context.getApplicationContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,ContactsContract.Data.DISPLAY_NAME + " = ?", new String[]{name}, ContactsContract.Data.DISPLAY_NAME);
        while (data.moveToNext()) {
            // Boxed Long, so that null can stand for no match.
            Long id = data.getLong(data.getColumnIndex(ContactsContract.Data._ID));
            String rowName = data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            String mime = data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE));
             if (rowName.equals(name)&& mime.equals(mimeType)) {
                data.close();
                return id;
            }

        }
        data.close();
        return null;
    }

    // True when the blocked list has a row whose COLUMN_ORIGINAL_NUMBER equals number exactly, so
    // "+15550100" and "5550100" count as different entries. Any exception yields false, for
    // example the SecurityException the platform throws for apps that are not the default dialer
    // or SMS app.
    public static boolean isNumberBlocked(Activity activity, String number) {
        Cursor cursor;

        boolean returnValue = false;

        try {
            cursor = activity
                    .getContentResolver()
                    .query(
                            BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                            new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ID,
                                    BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                                    BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER},
                            BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?",
                            new String[]{number},
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    returnValue = true;
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    // Like placeCall on a single SIM. In other cases it uses the default outgoing account, and
    // when there is none it shows DialogHelper's SIM dialog with a SimSelectionCallback holding
    // the number and VideoStatusPreferences, then returns without dialing.
    public static void callNumber(Activity activity, String number) {
        TelecomManager telecomManager;

        final VideoStatusPreferences videoStatusPreferences = new VideoStatusPreferences(activity);
        // A null subscription list means nothing happens at all.
        if (getActiveSubscriptions(activity) != null) {
            if (getActiveSubscriptions(activity).size() == 1 && hasCallAccount(activity)) {
                telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                Uri uri = Uri.fromParts("tel", number, "");
                Bundle extras = new Bundle();
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                telecomManager.placeCall(uri, extras);
            } else {

                // Reached with zero or several subscriptions, or with one subscription and no
                // default account; without a default account the user is asked to pick a SIM.
                if(!hasCallAccount(activity)){

                    DialogHelper.showSimDialog(activity,new SimSelectionCallback(activity,number,videoStatusPreferences));
                    return;

                }

                telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                Uri uri = Uri.fromParts("tel", number, "");
                PhoneAccountHandle defaultSim=getDefaultPhoneAccount(activity);
                Bundle extras = new Bundle();
                // Uses the default account when Telecom reports one; if it reads null here, the
                // first call-capable account is used instead.
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, defaultSim!=null?defaultSim:phoneAccountHandleList.get(0));
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                telecomManager.placeCall(uri, extras);
           }
        }

    }

    // Dials directly only with exactly one active subscription and a default outgoing account. In
    // every other case fallback.onClick(null) runs, so the listener must accept a null View. A
    // missing permission inside the direct branch returns without calling the fallback.
    public static void callNumberOrElse(Context context, String number,View.OnClickListener fallback) {
        TelecomManager telecomManager;


            if (getActiveSubscriptions(context) != null && getActiveSubscriptions(context).size() == 1 && hasCallAccount(context) ) {
                telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                Uri uri = Uri.fromParts("tel", number, "");
                Bundle extras = new Bundle();
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                telecomManager.placeCall(uri, extras);
            } else {
              fallback.onClick(null);

            }
    }


}
