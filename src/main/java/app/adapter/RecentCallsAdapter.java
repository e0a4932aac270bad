/*
 * Backs the recent-calls list: call-log groups with ad rows placed among them, each call row a
 * swipeable item. The constructor and setItems share one rule for where ad rows go, based on the
 * "app_NativeCount" preference and AdManager.admobAdStatus. Binding a call row shows the name or
 * formatted number with a call count, the SIM label and colour, and the time of the first call. It
 * also wires delete, dial, show-all and view clicks to listeners that get this adapter. The view
 * button runs an interstitial whose callback, CallHistoryClickListener, reads items by position to
 * open the detail screen, so items is state shared with those listeners.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.button.MaterialButton;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.calls4.AppUtils;
import app.calls4.CallUtils;
import app.data.CallLogGroup;
import app.data.CallLogEntry;
import app.listeners2.CallLogDeleteListener;
import app.listeners2.OpenCallLogClickListener;
import app.listeners2.RecentCallDialClickListener;
import app.calls.NetworkUtils;
import app.swipe.SwipeRecyclerAdapter;

/**
 * Call log rows mixed with ad rows. An ad row is a CallLogGroup whose contactId is "ad".
 */
public class RecentCallsAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Read directly by CallHistoryClickListener and the other listeners, so its order must match
     * the displayed positions.
     */
    public List<CallLogGroup> items;
    /**
     * When set, the last entry of items may show the show-all button.
     */
    public final boolean showAdAtEnd;
    /**
     * The app's private preferences file named after the package; supplies "app_NativeCount", 5 by
     * default.
     */
    public SharedPreferences prefs;


    /**
     * Example with count 5 and admobAdStatus 1: 12 groups get ad rows before indices 5 and 10,
     * giving 14 rows. With 5 or fewer groups, or ads off, one ad row is appended, so 3 groups
     * become 4 rows. On the first path the stored count is the modulus and has to be above zero.
     */
    public void setItems(ArrayList<CallLogGroup> allGridItems) {
        this.items = new ArrayList<>();
        if (allGridItems.size() > this.prefs.getInt("app_NativeCount", 5) && AdManager.admobAdStatus == 1) {
            for (int i = 0; i < allGridItems.size(); i++) {
                if (i != 0 && i % this.prefs.getInt("app_NativeCount", 5) == 0) {
                    this.items.add(new CallLogGroup("ad", "", "", "", "", null, "", "", "", "", 0, ""));
                }
                this.items.add(allGridItems.get(i));
            }
        } else {
            this.items.addAll(allGridItems);
            this.items.add(new CallLogGroup("ad", "", "", "", "", null, "", "", "", "", 0, ""));
        }
        // The whole list is rebuilt, so every position may shift and a full refresh is sent.
        notifyDataSetChanged();
    }

    public class NativeBannerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bannerLayout;
        public FrameLayout bannerContainer;
        public TextView noSpaceText;

        public NativeBannerViewHolder(View view) {
            super(view);
            this.bannerLayout = view.findViewById(R.id.rlNativeBanner);
            this.bannerContainer = view.findViewById(R.id.native_banner_container);
            this.noSpaceText = view.findViewById(R.id.txtNoSpace);
        }
    }

    /**
     * Builds the list by the same rule as setItems but sends no notification.
     */
    public RecentCallsAdapter(Activity context, ArrayList<CallLogGroup> allGridItems, boolean showAdAtEnd) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.showAdAtEnd = showAdAtEnd;
        this.items = new ArrayList<>();
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        if (allGridItems.size() > this.prefs.getInt("app_NativeCount", 5) && AdManager.admobAdStatus == 1) {
            for (int i = 0; i < allGridItems.size(); i++) {
                if (i != 0 && i % this.prefs.getInt("app_NativeCount", 5) == 0) {
                    this.items.add(new CallLogGroup("ad", "", "", "", "", null, "", "", "", "", 0, ""));
                }
                this.items.add(allGridItems.get(i));
            }
            return;
        }
        this.items.addAll(allGridItems);
        this.items.add(new CallLogGroup("ad", "", "", "", "", null, "", "", "", "", 0, ""));
    }


    @Override
    public int getSwipeLayoutId(int i) {
        // Every row reports the same id, the one RecentCallViewHolder finds its swipeLayout by.
        return R.id.swipe;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null contactId is always a call row.
        return (this.items.get(i).contactId == null || !this.items.get(i).contactId.equals("ad")) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates native_banner_ad; call rows use the inflater cached in the constructor.
        return viewType == 1 ? new NativeBannerViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.native_banner_ad, viewGroup, false)) : new RecentCallViewHolder(this.inflater.inflate(R.layout.recent_rv, viewGroup, false));
    }

    @Override
    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (getItemViewType(i) == 0) {
            final RecentCallViewHolder recentCallViewHolder = (RecentCallViewHolder) viewHolder;
            // A recycled holder drops the listener of its earlier binds, so one stays.
            recentCallViewHolder.swipeLayout.swipeListeners.removeIf(listener -> listener.getClass().getEnclosingClass() == RecentCallsAdapter.class);
            // This anonymous listener's enclosing class is this adapter, which is what the
            // removeIf just above matches on the next bind.
            recentCallViewHolder.swipeLayout.swipeListeners.add(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                }
            });
            // Shown only when showAdAtEnd is set and this is the very last entry of items, ad rows
            // counted.
            if (!this.showAdAtEnd || i != this.items.size() - 1) {
                recentCallViewHolder.showAllButton.setVisibility(View.GONE);
            } else {
                recentCallViewHolder.showAllButton.setVisibility(View.VISIBLE);
            }
            recentCallViewHolder.showAllButton.setOnClickListener(new OpenCallLogClickListener(this));
            CallLogGroup entry = this.items.get(i);
            String name = "Unknown";
            // The name is shown when present, otherwise the formatted number it holds. A name
            // that reads exactly "Unknown" also falls back to the number.
            String label = (entry.name != null && !entry.name.equals("")) ? entry.name : name;
            if (!label.equals(name)) {
                name = "" + label;
            } else {
                StringBuilder builder = new StringBuilder("");
                builder.append(AppUtils.formatNumber(entry.number));
                name = builder.toString();
            }
            // Icon and name colour are reset on every bind so a recycled holder doesn't keep an
            // earlier row's look.
            recentCallViewHolder.outgoingIcon.setVisibility(View.INVISIBLE);
            recentCallViewHolder.nameText.setTextColor(AppUtils.getColor(this.activity, R.color.dark_black));
            ArrayList<CallLogEntry> calls = entry.items;
            // Only the first CallLogEntry drives the icon, colour and time, so every call row needs at
            // least one or get(0) throws. Type 2 shows the outgoing icon and type 3 turns the name
            // red.
            if (calls.get(0).type == 2) {
                recentCallViewHolder.outgoingIcon.setVisibility(View.VISIBLE);
            } else if (calls.get(0).type == 3) {
                recentCallViewHolder.nameText.setTextColor(AppUtils.getColor(this.activity, R.color.simple_red));
            }
            // Example: "Ann" with 3 calls reads "Ann (3) " with a trailing space.
            if (calls.size() >= 2) {
                StringBuilder countBuilder = new StringBuilder(name);
                countBuilder.append(" (");
                countBuilder.append(calls.size());
                countBuilder.append(") ");
                name = countBuilder.toString();
            }
            recentCallViewHolder.nameText.setText(name);
            // Null or empty simName shows "unknown".
            if (TextUtils.isEmpty(entry.simName)) {
                recentCallViewHolder.infoText.setText("unknown");
            } else {
                recentCallViewHolder.infoText.setText(entry.simName);
                // A colour with zero alpha, such as an unset iconTint of 0, would be invisible, so a
                // fixed colour is used instead.
                if (Color.alpha(entry.iconTint) == 0) {
                    recentCallViewHolder.infoText.setTextColor(AppUtils.getColor(this.activity, R.color.dark_black));
                } else {
                    recentCallViewHolder.infoText.setTextColor(entry.iconTint);
                }
            }
            // Time comes from the first entry, the same one that chose the icon.
            recentCallViewHolder.timeText.setText(CallUtils.formatCallTime(calls.get(0).timestamp));
            // Both listeners get the adapter and the holder rather than a captured position.
            recentCallViewHolder.infoLayout.setOnClickListener(new RecentCallDialClickListener(this, recentCallViewHolder));
            recentCallViewHolder.deleteLayout.setOnClickListener(new CallLogDeleteListener(this, recentCallViewHolder));
            // Hands the row and its position to the inherited itemManager.
            itemManager.bind(recentCallViewHolder.itemView, i);
            recentCallViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time, so rows shifted since the bind still map to
                    // the current entry. NO_POSITION ignores the tap.
                    int position = recentCallViewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        try {
                            // After the interstitial flow ends, CallHistoryClickListener opens the
                            // detail screen for that position. An exception from the ad call is
                            // printed and the tap does nothing further.
                            AdManager.getInstance(activity).showInterstitial(new CallHistoryClickListener(RecentCallsAdapter.this, position), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            NativeBannerViewHolder nativeBannerViewHolder = (NativeBannerViewHolder) viewHolder;
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                nativeBannerViewHolder.bannerLayout.setVisibility(View.VISIBLE);
                // Online, the container gets a cached native ad. Offline, the whole banner layout
                // is hidden; it is made visible again here because the holder may be recycled.
                AdManager.getInstance(this.activity).showCachedNativeAd(nativeBannerViewHolder.bannerContainer, nativeBannerViewHolder.noSpaceText);
                return;
            }
            nativeBannerViewHolder.bannerLayout.setVisibility(View.GONE);
        }
    }

    public static class RecentCallViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout deleteLayout;
        public final SwipeLayout swipeLayout;
        public final ImageView outgoingIcon;
        public final RelativeLayout infoLayout;
        public final TextView infoText;
        public final TextView timeText;
        public final TextView nameText;
        public final ImageView viewButton;
        public final MaterialButton showAllButton;

        public RecentCallViewHolder(View view) {
            super(view);
            this.deleteLayout = view.findViewById(R.id.delete);
            this.swipeLayout = view.findViewById(R.id.swipe);
            this.nameText = view.findViewById(R.id.contactNameTextView);
            this.infoText = view.findViewById(R.id.tvInfo);
            this.outgoingIcon = view.findViewById(R.id.outgoingImg);
            this.infoLayout = view.findViewById(R.id.infoLayout);
            this.viewButton = view.findViewById(R.id.viewBtn);
            this.timeText = view.findViewById(R.id.timeTxt);
            this.showAllButton = view.findViewById(R.id.button_show_all_history);
        }
    }
}
