/*
 * Shows one user's profile screen. The user id arrives as an intent extra, and a three-tab pager
 * holds that user's feed and two user lists. While the activity is started, a profile stream fills
 * the toolbar, the tab counts and the follow button. onCreate builds the injection component,
 * binds views and installs the adapter; onStart subscribes and onStop unsubscribes. Every profile
 * goes through bind, which onFollow also calls after a follow choice so the cached profile, tab
 * titles and button text stay in step.
 */
package com.melnedex.melnedex.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Keyring;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.ui.views.UserToolbarView;
import com.melnedex.melnedex.utils.ErrorToast;
import com.melnedex.melnedex.utils.Injector;
import com.melnedex.melnedex.utils.NeedLoginListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserActivity extends AppCompatActivity implements Injector.InjectorActivity, FollowDialog.FollowListener, NeedLoginListener {

    /**
     * Key written by getCallingIntent and read back in onCreate.
     */
    private static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    private ActivityComponent activityComponent;
    @BindView(R.id.userToolbar) UserToolbarView userToolbarView;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.follow) Button followButton;
    @Inject DataController dataController;
    /**
     * Signed-in user's profile, or null when no one is signed in; bind and followClick both branch
     * on that null.
     */
    @Inject @Nullable Profile me;
    /**
     * Read in onCreate; a missing extra gives 0, which is then passed on as the id to load.
     */
    private long userId;
    /**
     * Assigned in onStart and released in onStop, so each start/stop pair owns one profile
     * subscription.
     */
    private Subscription subscription;
    /**
     * Last profile handed to bind; it stays null until the first emission, which followClick
     * checks.
     */
    private Profile profile;

    /**
     * Builds the intent that opens this screen for a user id, using the same extra key that
     * onCreate reads.
     */
    public static Intent getCallingIntent(Context context, long userId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity component extends the user component and must exist before both inject
        // calls and before getComponent is used for the adapter.
        activityComponent = App.get(this).getUserComponent().plus(new ActivityModule(this));
        activityComponent.inject(this);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        userId = getIntent().getLongExtra(EXTRA_USER_ID, 0);
        // The adapter gets the id now, but its NumberFormat and Resources only through the next
        // line, which must run before the pager asks for page titles.
        UserPagerAdapter userPagerAdapter = new UserPagerAdapter(getFragmentManager(), userId);
        getComponent().inject(userPagerAdapter);
        viewPager.setAdapter(userPagerAdapter);
        // With three pages, a limit of 2 keeps every page within range whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);
        // At this point the adapter has no profile, so every tab title shows "-" as its count.
        tabLayout.setupWithViewPager(viewPager);
   }

    @Override protected void onStart() {
        super.onStart();
        // Loading runs on the io scheduler and results arrive on the main thread because bind
        // touches views; errors go to ErrorToast and never reach bind.
        subscription = dataController.getProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Profile>() {
                    @Override public void call(Profile profile) {
                        bind(profile);
                    }
                }, new ErrorToast(this));
    }

    /**
     * Caches the profile, then refreshes the toolbar and the adapter. setupWithViewPager is run
     * again because setProfile only stores a field, and the tab texts are rebuilt only when the
     * tabs are set up.
     */
    private void bind(Profile profile) {
        this.profile = profile;
        userToolbarView.bind(profile.getAvatar(), profile.getName(), profile.getDescription());
        ((UserPagerAdapter)viewPager.getAdapter()).setProfile(profile);
        tabLayout.setupWithViewPager(viewPager);
        int visibility;
        // The button is hidden only when the signed-in profile has the same id as the shown one; a
        // signed-out viewer sees it.
        if (me != null && me.getId() == profile.getId()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
            // isFollowed false gives the follow label, true gives the unfollow label.
            boolean following = profile.isFollowed();
            int resString;
            if (!following) {
                resString = R.string.action_follow;
            } else {
                resString = R.string.action_unfollow;
            }
            followButton.setText(resString);
        }
        followButton.setVisibility(visibility);
    }

    @Override protected void onStop() {
        super.onStop();
        // Ends the profile stream so no later emission calls bind while the activity is stopped.
        subscription.unsubscribe();
    }

    @Override public ActivityComponent getComponent() {
        return activityComponent;
    }

    /**
     * Before the first bind, profile is still null, so a click from a signed-in user at that point
     * does nothing.
     */
    @OnClick(R.id.follow) void followClick() {
        // A signed-out user gets only the login toast; otherwise the dialog is seeded with the
        // keyrings the profile already follows.
        if (me == null) {
            needLogin();
        } else if (profile != null) {
            FollowDialog.newInstance(userId, profile.getFollowingKeyrings())
                    .show(getFragmentManager(), "follow");
        }
    }

    /**
     * Sends the chosen keyring ids to the data controller, then updates the cached profile and
     * rebinds so the screen shows the new keyrings at once.
     */
    @Override public void onFollow(long userId, List<Keyring> keyrings) {
        // Presized to the keyring count; an empty selection sends an empty id list.
        List<Long> keyringIds = new ArrayList<>(keyrings.size());
        for (int i = 0, size=keyrings.size(); i < size; i++) {
            keyringIds.add(keyrings.get(i).id());
        }
        dataController.follow(userId, keyringIds);
        profile.setFollowingKeyrings(keyrings);
        bind(profile);
    }

    /**
     * Also reached from followClick when me is null.
     */
    @Override public void needLogin() {
        Toast.makeText(this, R.string.need_login, Toast.LENGTH_SHORT).show();
    }

    /**
     * Serves the three tabs. Each title joins a formatted count with a string resource, and the
     * count reads "-" until setProfile supplies a profile.
     */
    public static class UserPagerAdapter extends FragmentPagerAdapter {

        private final long profileId;
        private Profile profile;
        /**
         * Indexed by page position: 0 is the lok count, 1 following, 2 followers, in the same
         * order as getItem and getFormattedCount.
         */
        private final int[] resStrings = new int[] { R.string.toolbar_lok_count, R.string.toolbar_following, R.string.toolbar_followers };
        @Inject NumberFormat format;
        @Inject Resources resources;

        public UserPagerAdapter(FragmentManager fm, long profileId) {
            super(fm);
            this.profileId = profileId;
        }

        /**
         * Position 0 is the feed for profileId. Positions 1 and 2 show the same list fragment,
         * with true at 1 and false at 2, matching the following and followers titles.
         */
        @Override public android.app.Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = FeedFragment.newInstance(profileId);
                    break;
                case 1:
                    fragment = ListUserFragment.newInstance(profileId, true);
                    break;
                case 2:
                    fragment = ListUserFragment.newInstance(profileId, false);
                    break;
                default:
                    // getCount returns 3, so any other position is a programming error.
                    throw new IllegalStateException("Unknown position " + position);
            }
            return fragment;
        }


        /**
         * The resource takes the formatted count as its argument, and the spans cover the first
         * countFormatted.length() characters, so the count must lead the text. For example, a
         * count formatted as 1,234 makes the first 5 characters 1.5 times larger and bold.
         */
        @Override public CharSequence getPageTitle(int position) {
            String countFormatted = getFormattedCount(position);
            String text = resources.getString(resStrings[position], countFormatted);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan(1.5F), 0, countFormatted.length(), 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, countFormatted.length(), 0);
            return spannableString;
        }

        /**
         * Returns "-" when no profile is set; otherwise the count for the position, run through
         * the injected NumberFormat.
         */
        private String getFormattedCount(int position) {
            String s;
            if (profile == null) {
                s = "-";
            } else {
                long count;
                switch (position) {
                    case 0:
                        count = profile.getLokCount();
                        break;
                    case 1:
                        count = profile.getFollowingCount();
                        break;
                    case 2:
                        count = profile.getFollowerCount();
                        break;
                    default:
                        throw new IllegalStateException("Unknown position " + position);
                }
                s = format.format(count);
            }
            return s;
        }

        /**
         * Must match the cases in getItem and getFormattedCount and the length of resStrings.
         */
        @Override public int getCount() {
            return 3;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }
    }
}
