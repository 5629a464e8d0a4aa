/*
 * Shows a list of Lok items in a RecyclerView. Each row is a LokViewHolder. The adapter inflates
 * the holder, then injects its dependencies through ActivityComponent, and fills it from one Lok
 * and the current Location. The holder works out a distance to the Lok. That distance chooses
 * between a plain or a pointillized image, builds the distance label, and is passed on when
 * sharing. Clicks on the row, the owner, like, comment, share and the follow menu item open
 * screens or update like state through DataController. When no user is logged in, like and follow
 * ask the activity to log in instead.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.ui.views.LokVisibilityView;
import com.melnedex.melnedex.ui.views.UserToolbarView;
import com.melnedex.melnedex.utils.ForActivity;
import com.melnedex.melnedex.utils.NeedLoginListener;
import com.melnedex.melnedex.utils.Pointillizer;
import com.melnedex.melnedex.utils.ShareHelper;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;
import com.melnedex.melnedex.utils.views.CheckableRelativeLayout;

import java.text.NumberFormat;
import java.util.List;

import javax.inject.Inject;

public class FeedAdapter
        extends RecyclerView.Adapter<FeedAdapter.LokViewHolder>
{
    public static class LokViewHolder
            extends RecyclerView.ViewHolder
            implements Toolbar.OnMenuItemClickListener
    {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
         */
        public static LokViewHolder newInstance(LayoutInflater inflater, ViewGroup container)
        {
            return new LokViewHolder(inflater.inflate(R.layout.item_feed, container,
                                                      false));
        }

        @BindView(R.id.userToolbar)
        UserToolbarView userToolbarView;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.distance)
        TextView  distanceTextView;
        @BindView(R.id.visibility)
        LokVisibilityView visibilityImageView;
        @BindView(R.id.message)
        TextView          message;
        @BindView(R.id.likeCount)
        TextView          likeCount;
        @BindView(R.id.likeClick)
        CheckableRelativeLayout likeView;
        @BindView(R.id.commentCount)
        TextView commentCount;
        @BindView(R.id.userLayout)
        Toolbar  toolbar;

        @Inject
        Activity       activity;
        @ForActivity
        @Inject
        Context        context;
        @Inject
        NumberFormat   numberFormat;
        @Inject
        DataController dataController;
        @Inject
        Resources      resources;
        @Inject
        @Nullable
        Profile        me;

        /**
         * lok and distance are set by each bind call, and the click handlers read them, so
         * handlers act on the Lok that was bound most recently.
         */
        private Lok   lok;
        private float distance;

        /**
         * ButterKnife.bind must come first, because toolbar is null until it runs. Injected fields
         * such as me are not yet set here, so they can't be used.
         */
        public LokViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);

            toolbar.inflateMenu(R.menu.item_lok);
            toolbar.setOnMenuItemClickListener(this);
        }

        public void bind(Lok lok, Location location)
        {
            this.lok = lok;

            // The check reads as me == null || (different owner && not followed). Logged-out users
            // still see Follow, and tapping it leads to the login request in onMenuItemClick.
            toolbar.getMenu().findItem(R.id.follow)
                   .setVisible(me == null || lok.getOwner().getId() != me.getId() &&
                           !lok.getOwner().isFollowed());

            userToolbarView
                    .bind(lok.getOwner()
                             .getAvatar(), lok.getOwner()
                                              .getName(), DateUtils.getRelativeTimeSpanString(
                    context,
                    lok
                            .getCratedAt()
                            .toEpochMilli()));

            DrawableRequestBuilder<?> request = Glide.with(context)
                                                     .load(new ImageSizeTarget(lok.getImage()));

            // With no location the distance becomes Float.MAX_VALUE, so the image always takes the
            // pointillized branch below.
            if (location == null)
            {
                distance = Float.MAX_VALUE;
            }
            else
            {
                distance = lok.getLocation()
                              .distanceTo(location);
            }

            // Loks further away than 50 m are shown pointillized
            if (distance > 50)
            {
                request = request.transform(new CenterCrop(context),
                                            new Pointillizer(context, Pointillizer.distanceToPoints(
                                                    distance)));
            }
            else
            {
                request = request.centerCrop();
            }

            request.into(image);

            String sDistance;
            if (location == null)
            {
                sDistance = "";
            }
            else
            {
                // The label recomputes the distance in double, from the device location to the
                // Lok. The float value above is used only for the image and for sharing.
                double dDistance = location.distanceTo(lok.getLocation());
                String unit;
                if (dDistance > 1000)
                {
                    // For example, 2350 m becomes 2.35 and is formatted with the injected
                    // NumberFormat plus "km"; exactly 1000 m stays in the metre branch.
                    dDistance = dDistance / 1000;
                    unit = "km";
                }
                else
                {
                    // Rounds to the nearest 10 m: 347 m gives Math.round(34.7) = 35, times 10 =
                    // 350 m.
                    dDistance = Math.round(dDistance / 10) * 10;
                    unit = "m";
                }
                sDistance = numberFormat.format(dDistance) + unit;
            }
            distanceTextView.setText(sDistance);

            visibilityImageView.bind(lok.isPublic());

            message.setText(lok.getDescription());
            likeCount.setText(numberFormat.format(lok.getLikeCount()));
            // isLiked is a nullable Boolean; null is shown as not liked.
            likeView.setChecked(lok.isLiked() == null
                                        ? false
                                        : lok.isLiked());
            commentCount.setText(numberFormat.format(lok.getCommentCount()));
        }

        @OnClick(R.id.root)
        void onClick()
        {
            activity.startActivity(LokActivity.getCallingIntent(activity, lok.getId()));
        }

        @OnClick(R.id.userLayout)
        void onUserClick()
        {
            activity.startActivity(UserActivity.getCallingIntent(activity, lok.getOwner()
                                                                              .getId()));
        }

        /**
         * With no logged-in user, the activity must implement NeedLoginListener, or the cast
         * throws ClassCastException.
         */
        @OnClick(R.id.likeClick)
        void onLikeClick()
        {
            if (me == null)
            {
                ((NeedLoginListener) activity).needLogin();
            }
            else
            {
                // The new state is the opposite of the checkbox, not of lok.isLiked(). The Lok is
                // updated locally and sent to DataController, then the view is refreshed from the
                // Lok.
                boolean like = !likeView.isChecked();
                lok.setLiked(like);
                dataController.setLike(lok.getId(), like);
                likeView.setChecked(like);
                likeCount.setText(numberFormat.format(lok.getLikeCount()));
            }
        }

        @OnClick(R.id.commentClick)
        void onCommentClick()
        {
            activity.startActivity(LokActivity.getCallingIntent(activity, lok.getId()));
        }

        /**
         * Passes the stored distance, which is Float.MAX_VALUE if bind had no location.
         */
        @OnClick(R.id.shareClick)
        void onShareClick()
        {
            ShareHelper.share(context, lok, distance);
        }

        /**
         * Returns true only for the follow item, so the toolbar handles other items itself.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            switch (item.getItemId())
            {
                case R.id.follow:
                    if (me == null)
                    {
                        ((NeedLoginListener) activity).needLogin();
                    }
                    else
                    {
                        // The dialog gets the owner's id and keyrings. It is shown on the
                        // activity's fragment manager with the tag "follow".
                        FollowDialog.newInstance(lok.getOwner()
                                                    .getId(), lok.getOwner()
                                                                 .getFollowingKeyrings())
                                    .show(activity.getFragmentManager(), "follow");
                    }
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * The injector is kept so each new holder can be injected at creation.
     */
    private final LayoutInflater  inflater;
    private final ActivityComponent injector;

    /**
     * loks stays null until setLoks runs, and getItemCount reads it, so setLoks must come before
     * the RecyclerView queries the adapter.
     */
    private List<Lok> loks;
    private Location  location;

    @Inject
    public FeedAdapter(LayoutInflater inflater,
                       ActivityComponent injector)
    {
        this.inflater = inflater;
        this.injector = injector;
    }

    /**
     * Injection follows inflation, because the holder's constructor cannot receive the injected
     * fields.
     */
    @Override
    public LokViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LokViewHolder lokViewHolder = LokViewHolder.newInstance(inflater, parent);
        injector.inject(lokViewHolder);
        return lokViewHolder;
    }

    /**
     * Each bind uses the location given to the latest setLoks; addLoks does not change it.
     */
    @Override
    public void onBindViewHolder(LokViewHolder holder, int position)
    {
        holder.bind(loks.get(position), location);
    }

    @Override
    public int getItemCount()
    {
        return loks.size();
    }

    /**
     * Stores the list by reference and redraws every row. Later addLoks calls append to this same
     * list, so it must be mutable.
     */
    public void setLoks(List<Lok> loks, Location location)
    {
        this.loks = loks;
        this.location = location;

        notifyDataSetChanged();
    }

    /**
     * Appends and announces only the new range. With 20 rows and 10 new Loks, it inserts at
     * position 20 with count 10. loks must already be set.
     */
    public void addLoks(List<Lok> data)
    {
        int positionStart = loks.size();
        int itemCount = data.size();

        loks.addAll(data);
        notifyItemRangeInserted(positionStart, itemCount);
    }
}
