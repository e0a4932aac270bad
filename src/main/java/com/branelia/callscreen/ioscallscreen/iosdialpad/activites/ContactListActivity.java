/*
 * Lists contacts loaded by ContactQuery so the user can pick numbers, after first checking that
 * every permission in RequestPermissionsActivity.requiredPermissions is granted; if any is
 * missing, the screen hands off to that activity and closes without building its views. Otherwise
 * onCreate wires the views, reads the "CheckBlockActivity" and "SetVideoURI" extras, and starts a
 * one-shot background query whose result reaches ContactListLoadCallback on the main thread. The
 * check-all button, the search field and the done button share state: the contacts list, the
 * adapter and selectedNumbers. The check-all and search handlers read adapter and contacts, so
 * both must be set before either handler fires.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;

import lb.library.PinnedHeaderListView;

import app.calls.NetworkUtils;
import app.data.Record;
import app.listeners.ContactListLoadCallback;
import app.listeners2.ContactListClearSearchClickListener;
import app.listeners2.ContactSelectionDoneListener;
import media.ContactQuery;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import base.BaseActivity;

import java.util.ArrayList;

import io.reactivex.Observable;

import adapter.ContactListController;

import io.reactivex.schedulers.Schedulers;

import database.ContactDbHelper;

@SuppressLint("WrongConstant")
public class ContactListActivity extends BaseActivity
{
    public Context context;
    /**
     * videoUri holds the "SetVideoURI" extra, or null when the caller sent none.
     */
    public String videoUri,searchText;
    public TextView headerText;

    public EditText searchField;
    public ImageView closeIcon;

    public ImageView checkAllIcon;

    public PinnedHeaderListView contactListView;
    public RecyclerView recyclerView;
    public ContactListController adapter;
    public ArrayList<Record> contacts;
    /**
     * Phone numbers the user has ticked. Check-all fills it with one entry per contact, in
     * contacts order, and empties it on the next press.
     */
    public ArrayList<String> selectedNumbers = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> pendingNumbers = new ArrayList<>();
    public LayoutInflater layoutInflater;
    public LinearLayout doneLayout;
    public LinearLayout checkAllLayout;
    public RelativeLayout progressLayout;

    /**
     * True when the "CheckBlockActivity" extra was set. In that mode check-all refuses to select
     * everything and only shows a toast.
     */
    public Boolean checkBlock = false;

    public ContactListActivity()
    {
        new ArrayList<>();
        new ArrayList<>();
    }

    public void nothing(View view) {
    }

    public void back(View view)
    {
        onBackPressed();
    }

    public void clearSearch(View view)
    {
        // Setting empty text fires the search watcher, so the adapter's filter runs again with an
        // empty string.
        searchField.setText("");
        // The keyboard is hidden only when some view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs that view's window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void onBackPressed()
    {
        // finish() is called after the dispatcher no matter what the dispatcher did, so back
        // closes this screen.
        backPressedDispatcher.onBackPressed();
        finish();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        layoutInflater  = LayoutInflater.from(this);
        setContentView(R.layout.activity_contact_list);
         context=this;
        boolean isRequestPermsShown = false;

        boolean hasPermission = true;
        // The section is ended in finally so the trace stays balanced even if a permission check
        // throws.
        Trace.beginSection("hasPermission");
        try {
            // The loop stops at the first permission not granted. With an empty
            // requiredPermissions array, hasPermission stays true and the list loads.
            for (String permission : RequestPermissionsActivity.requiredPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
        } finally {
            Trace.endSection();
        }

        if (!hasPermission)
        {
            // The intent that opened this screen is passed along under "previous_intent" before
            // this activity finishes.
            // Both hops forward the result, so the caller still gets the picked contacts.
            startActivity(new Intent(this,RequestPermissionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .putExtra("previous_intent",new Intent(getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)));
            finish();
            // Marks the hand-off so none of the view setup below runs on the finishing activity.
            isRequestPermsShown = true;
        }
        if (!isRequestPermsShown)
        {
            LinearLayout toolbar = findViewById(R.id.toolbar);

            headerText = findViewById(R.id.my_header_text);

            LinearLayout backLayout = findViewById(R.id.ivBack);

            doneLayout = findViewById(R.id.loutDone);

            progressLayout = findViewById(R.id.relpbar);
            recyclerView = findViewById(R.id.rcvclist);
            checkAllIcon = findViewById(R.id.checkAll);

            checkAllLayout = findViewById(R.id.loutCheckClick);

            contactListView = findViewById(R.id.listContact);
            // The header is inflated against the list to get its layout params but is not
            // attached, because attachToRoot is false; the list then uses it as its pinned header.
            View headerView = this.layoutInflater.inflate(R.layout.pinned_header_listview_side_header_2, contactListView, false);
            contactListView.setPinnedHeaderView(headerView);
            contactListView.setEnableHeaderTransparencyChanges(false);


            getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE).edit();
            checkBlock = getIntent().getBooleanExtra("CheckBlockActivity",false);
            videoUri = getIntent().getStringExtra("SetVideoURI");

            int width = this.getResources().getDisplayMetrics().widthPixels;
            int height = this.getResources().getDisplayMetrics().heightPixels;


            try {

                headerText.setText(R.string.contact_list);
                RequestOptions options = NetworkUtils.emptyOptions;
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                // The recycler view starts hidden, and nothing in this class makes it visible
                // again.
                recyclerView.setVisibility(View.GONE);

                // just("") emits one item, so ContactQuery runs once on an io thread and its
                // result is delivered on the main thread, where the callback can touch views. The
                // catch only covers building the chain; a failure inside the query travels through
                // Rx, not to this catch.
                Observable<String> source = Observable.just("");
                ContactQuery contactQuery = new ContactQuery(this);
                source.map(contactQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactListLoadCallback(this));

            } catch (Exception e) {
                Toast.makeText(context, "Please Enable Contact Permission", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            final ContactDbHelper dbHelper = new ContactDbHelper(this);
            checkAllLayout.setVisibility(View.GONE);
            checkAllLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (checkBlock)
                    {
                        Toast.makeText(context, getResources().getString(R.string.Not_Add_All_Contact_In_BlockList), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        // Compares counts only. With 3 contacts and 1 ticked, a press fills the
                        // list to 3 and shows the selected icon; the next press, at 3 of 3, clears
                        // it and shows the unselected icon.
                        if (ContactListActivity.this.selectedNumbers.size() == ContactListActivity.this.contacts.size())
                        {
                            ContactListActivity.this.selectedNumbers.clear();
                            ContactListActivity.this.checkAllIcon.setImageDrawable(ContactListActivity.this.context.getResources().getDrawable(R.drawable.ic_check_unselected, ContactListActivity.this.context.getApplicationContext().getTheme()));
                        } else {
                            // Clearing first keeps a number from being added twice when some were
                            // already ticked.
                            ContactListActivity.this.selectedNumbers.clear();
                            for (int i = 0; i < ContactListActivity.this.contacts.size(); i++) {
                                ContactListActivity.this.selectedNumbers.add(ContactListActivity.this.contacts.get(i).number);
                            }
                            ContactListActivity.this.checkAllIcon.setImageDrawable(ContactListActivity.this.context.getResources().getDrawable(R.drawable.ic_check_selected, ContactListActivity.this.context.getApplicationContext().getTheme()));
                        }

                    }
                    // Runs in both branches, so the adapter redraws even when block mode refused
                    // the change.
                    adapter.notifyDataSetChanged();
                }
            });
            // The database helper is built once and handed to the done listener.
            this.doneLayout.setOnClickListener(new ContactSelectionDoneListener(this, dbHelper));
            searchField = findViewById(R.id.eTxtSearchContact);
            closeIcon = findViewById(R.id.imgClose);
            // Returning false leaves every key to the field's normal handling.
            this.searchField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    return false;
                }
            });
            this.closeIcon.setOnClickListener(new ContactListClearSearchClickListener(this));
            this.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Returning true for the search action marks it as handled, so the keyboard's
                    // search key is consumed; any other action falls through to the default
                    // handling.
                    ContactListActivity.this.searchField.setFocusable(true);
                    return actionId == EditorInfo.IME_ACTION_SEARCH;
                }
            });

            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Each edit filters the adapter by the field's whole current text, not just
                    // the changed part.
                    ContactListActivity.this.adapter.contactFilter.filter(String.valueOf(charSequence));
                }
            });
        }
    }

}
