/*
 * Builds a user header row with an avatar, a name and a description. Every constructor runs
 * initView, which inflates the layout, binds views and dimensions, sets padding, and sizes the
 * avatar from the optional avatarSize attribute. bind later loads the avatar through Glide and
 * sets both texts, and it can be called again for a new user.
 */
package com.melnedex.melnedex.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

public class UserToolbarView extends RelativeLayout {

    @BindView(R.id.userAvatar) ImageView userAvatar;
    /**
     * Used for top, right and bottom padding; left padding stays 0.
     */
    @BindDimen(R.dimen.dp16) int padding;
    @BindView(R.id.userName) TextView userName;
    @BindView(R.id.userDescription) TextView userDescription;
    /**
     * Avatar size used when no avatarSize attribute is given.
     */
    @BindDimen(R.dimen.userAvatar) int defaultAvatarSize;

    public UserToolbarView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UserToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    /**
     * The four-argument superclass constructor exists only from Lollipop, which the TargetApi mark
     * reflects.
     */
    @SuppressWarnings("SameParameterValue")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * attrs is null when the view is built from code; the lookup then finds no attribute and
     * avatarSize falls back to defaultAvatarSize.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_user_toolbar, this, true);
        ButterKnife.bind(this);
        // Must follow the bind, because padding is a bound dimension and stays 0 until then.
        setPadding(0, padding, padding, padding);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UserToolbarView, 0, 0);
        try {
            // The same value sets width and height, so the avatar is always square; an attribute
            // of 48dp gives that pixel size for both.
            int avatarSize = a.getDimensionPixelSize(R.styleable.UserToolbarView_avatarSize, defaultAvatarSize);
            ViewGroup.LayoutParams layoutParams = userAvatar.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            userAvatar.setLayoutParams(layoutParams);
        } finally {
            // Recycled in finally so the TypedArray is returned even if the layout-params step
            // throws.
            a.recycle();
        }
    }

    /**
     * Wraps the URL in ImageSizeTarget before loading and replaces both texts on every call.
     */
    public void bind(String userAvatarUrl, CharSequence name, CharSequence description) {
        Glide.with(getContext())
                .load(new ImageSizeTarget(userAvatarUrl))
                .into(userAvatar);
        userName.setText(name);
        userDescription.setText(description);
    }
}
