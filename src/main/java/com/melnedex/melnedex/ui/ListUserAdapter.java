/*
 * Shows a list of profiles, each as an avatar and name row that opens that user's screen when
 * tapped. setProfiles replaces the list and redraws everything, and addProfiles appends to it and
 * signals only the inserted range. Each new view holder is injected through the activity component
 * to get the activity used for image loading and navigation.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

import java.util.List;

import javax.inject.Inject;

public class ListUserAdapter extends RecyclerView.Adapter<ListUserAdapter.UserViewHolder> {

    private final LayoutInflater inflater;
    private final ActivityComponent injector;

    /**
     * Null until setProfiles runs; getItemCount and addProfiles read it without a check, so
     * setProfiles must come first. The list passed in is held and later appended to by
     * addProfiles.
     */
    private List<Profile> profiles;

    @Inject
    public ListUserAdapter(LayoutInflater inflater, ActivityComponent injector) {
        this.inflater = inflater;
        this.injector = injector;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final UserViewHolder userViewHolder = UserViewHolder.newInstance(inflater, parent);
        // The activity must be injected here, before bind, which uses it for Glide and for the
        // click.
        injector.inject(userViewHolder);
        return userViewHolder;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(profiles.get(position));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
        notifyDataSetChanged();
    }

    public void addProfiles(List<Profile> profiles) {
        // positionStart is read before addAll; for example 10 existing and 5 new profiles notify 5
        // items inserted at position 10.
        final int positionStart = this.profiles.size();
        final int itemCount = profiles.size();
        this.profiles.addAll(profiles);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public static UserViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            return new UserViewHolder(inflater.inflate(R.layout.item_user, container, false));
        }

        @BindView(R.id.userAvatar) ImageView userAvatar;
        @BindView(R.id.userName) TextView userName;
        @Inject Activity activity;

        private Profile profile;

        public UserViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the profile so a later click opens the user this holder shows now, even after
         * recycling.
         */
        public void bind(Profile profile) {
            this.profile = profile;

            Glide.with(activity)
                    .load(new ImageSizeTarget(profile.getAvatar()))
                    .centerCrop()
                    .into(userAvatar);

            userName.setText(profile.getName());
        }

        @OnClick(R.id.root)
        void onClick() {
            activity.startActivity(UserActivity.getCallingIntent(activity, profile.getId()));
        }
    }
}
