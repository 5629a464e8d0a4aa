/*
 * Builds the drawer header for a signed-in user, filling the name and avatar from the injected
 * profile once, at construction. Layout, padding, size and colour are set in code before
 * ButterKnife binds the child views, so the view arrives fully configured from the injector.
 */
package com.melnedex.melnedex.ui.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.ForActivity;

import javax.inject.Inject;

public class HeaderLoginView extends FrameLayout {

    private final Profile profile;
    @BindView(R.id.userName) TextView userName;
    @BindView(R.id.userAvatar) ImageView userAvatar;

    /**
     * The profile is accepted as Nullable, but a null one makes construction throw
     * IllegalStateException, so this view may only be requested while a profile exists.
     */
    @Inject public HeaderLoginView(@SuppressWarnings("SameParameterValue") @ForActivity Context context,
                                   @Nullable Profile profile) {
        super(context);
        if (profile == null) {
            throw new IllegalStateException();
        }
        this.profile = profile;
        LayoutInflater.from(context).inflate(R.layout.view_header_login, this, true);
        // From Lollipop on, adds top padding equal to the status_bar_height dimension; older
        // versions get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection ResourceType
            setPadding(0, getResources().getDimensionPixelSize(R.dimen.status_bar_height), 0, 0);
        }
        // Full width, with height from drawer_header_height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.drawer_header_height)));
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // Binding must follow the inflate, or userName and userAvatar would not be found.
        ButterKnife.bind(this);
        userName.setText(profile.getName());
        // Glide loads the avatar asynchronously and center-crops it into the image view.
        Glide.with(getContext())
                .load(profile.getAvatar())
                .centerCrop()
                .into(userAvatar);

    }
}
