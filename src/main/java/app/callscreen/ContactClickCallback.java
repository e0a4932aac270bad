/*
 * Forwards a contact tap from ContactSectionAdapter to the shared ad flow: each tapped Record goes
 * into a new CallHistoryOpener, which AdManager receives as the callback of an interstitial
 * request.
 */
package app.callscreen;

import app.ads.AdManager;
import app.data.Record;
import app.ui.events.CallHistoryOpener;

import app.adapter.ContactSectionAdapter;

public class ContactClickCallback implements ContactSectionAdapter.ContactClickListener {

    public final ContactsScreenController controller;

    public ContactClickCallback(ContactsScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onContactClick(Record ct) {
        // The controller's activity is the context given to AdManager, and the literal 2 is passed
        // to CallHistoryOpener as is.
        AdManager.getInstance(controller.activity).showInterstitial(
                new CallHistoryOpener(this, ct, 2),
                AdManager.mainClickCountAd,
                AdManager.admobInterstitialId,
                AdManager.fbInterstitialId
        );
    }

}
