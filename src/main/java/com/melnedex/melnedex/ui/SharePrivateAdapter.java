/*
 * Shows a selectable list of four fixed keyring rows followed by one row per Profile, and tracks
 * the selection as Sharable type/id pairs. A row click calls toggleSelection, which adds or
 * removes the matching Sharable and redraws that row; onBindViewHolder then sets the row's
 * activated state from isSelected. After setProfiles, the selection list is the caller's own
 * object, so toggles change it in place and getSelectedItems returns it. setProfiles must run
 * before the adapter is displayed, because profiles starts null.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.api.Sharable;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SharePrivateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<Profile> profiles;
    private final ActivityComponent injector;
    private List<Sharable> shared;

    public SharePrivateAdapter(LayoutInflater inflater, ActivityComponent injector) {
        this.inflater = inflater;
        this.injector = injector;
        this.shared = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = KeyringHolder.newInstance(inflater, parent, this);
                // Injection fills each holder's Activity field, which UserViewHolder.bind passes
                // to Glide.
                injector.inject((KeyringHolder) holder);
                break;
            case 1:
                holder = UserViewHolder.newInstance(inflater, parent, this);
                injector.inject((UserViewHolder) holder);
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0-3 are keyrings whose id is position + 1, so position 2 checks keyring id 3.
        // From position 4 on, the profile index is position - 4, so position 5 shows
        // profiles.get(1).
        if (position < 4) {
            ((KeyringHolder) holder).bind(position, isSelected(Sharable.Type.keyring, position + 1));
        } else {
            Profile profile = profiles.get(position - 4);
            ((UserViewHolder) holder).bind(profile, isSelected(Sharable.Type.profile, profile.getId()));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position < 4 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 10 loaded profiles give 14 rows.
        return 4 + profiles.size();
    }

    /**
     * Linear scan of the selection that needs both the same type and the same id, so a keyring and
     * a profile with equal ids stay distinct.
     */
    private boolean isSelected(Sharable.Type type, long id) {
        for (Sharable shareData : shared) {
            if (shareData.type() == type && shareData.id() == id) return true;
        }
        return false;
    }

    /**
     * If a Sharable with this type and id is present, it is removed; otherwise a new one is
     * appended. Either way only the row at position is redrawn, which rebinds its activated state.
     */
    public void toggleSelection(int position, Sharable.Type type, long id) {
        boolean isSelected = false;
        Iterator<Sharable> iterator = shared.iterator();
        while (iterator.hasNext()) {
            Sharable data = iterator.next();
            if (data.type() == type && data.id() == id) {
                iterator.remove();
                isSelected = true;
                // Stopping at the first match removes at most one entry, even if duplicates exist.
                break;
            }
        }
        if (!isSelected) {
            shared.add(Sharable.create(type, id));
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live selection list rather than a copy, so later toggles show up in it.
     */
    public List<Sharable> getSelectedItems() {
        return shared;
    }

    public static class KeyringHolder extends RecyclerView.ViewHolder {

        @Inject
        Activity activity;
        @BindView(R.id.root)
        ViewGroup root;
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        /**
         * bind indexes this array by positions 0-3, so it needs at least four entries.
         */
        @BindArray(R.array.keyrings)
        String[] keyrings;

        private final SharePrivateAdapter adapter;

        public static KeyringHolder newInstance(LayoutInflater inflater, ViewGroup container, SharePrivateAdapter adapter) {
            return new KeyringHolder(inflater.inflate(R.layout.item_user, container, false), adapter);
        }

        public KeyringHolder(View itemView, SharePrivateAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        public void bind(int position, boolean selected) {
            userName.setText(keyrings[position]);
            root.setActivated(selected);
        }

        @OnClick(R.id.root)
        void onClick() {
            // getAdapterPosition is used both as the row to redraw and, plus one, as the keyring
            // id, matching the position + 1 mapping in onBindViewHolder.
            adapter.toggleSelection(getAdapterPosition(), Sharable.Type.keyring, getAdapterPosition() + 1);
        }

    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        @Inject
        Activity activity;
        private final SharePrivateAdapter adapter;
        private Profile profile;

        @BindView(R.id.root)
        ViewGroup root;
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;

        public static UserViewHolder newInstance(LayoutInflater inflater, ViewGroup container, SharePrivateAdapter adapter) {
            return new UserViewHolder(inflater.inflate(R.layout.item_user, container, false), adapter);
        }

        public UserViewHolder(View itemView, SharePrivateAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        public void bind(Profile profile, boolean selected) {
            // Stored so onClick toggles by the id of the profile this holder currently shows.
            this.profile = profile;
            // Glide loads through the injected Activity, so the holder must be injected before
            // bind.
            Glide.with(activity)
                    .load(new ImageSizeTarget(profile.getAvatar()))
                    .centerCrop()
                    .into(userAvatar);
            userName.setText(profile.getName());
            root.setActivated(selected);
        }

        @OnClick(R.id.root)
        void onClick() {
            adapter.toggleSelection(getAdapterPosition(), Sharable.Type.profile, profile.getId());
        }

    }

    /**
     * Replaces both lists and redraws every row; the selected list is kept by reference.
     */
    public void setProfiles(List<Profile> profiles, List<Sharable> selected) {
        this.profiles = profiles;
        this.shared = selected;
        notifyDataSetChanged();
    }

    public void addProfiles(List<Profile> profiles) {
        // New rows go after the current last row, so 14 rows plus 5 profiles inserts positions
        // 14-18. The list given to setProfiles must accept addAll.
        int positionStart = getItemCount();
        int count = profiles.size();
        this.profiles.addAll(profiles);
        notifyItemRangeInserted(positionStart, count);
    }
}
