/*
 * Builds the drawer header for signed-out users, with sign-in, Facebook sign-in and sign-up
 * buttons. Each click goes to one LoginListener method when a listener is set and is ignored
 * otherwise. Padding, height and colour are set in code the same way as the signed-in header's.
 */
package com.melnedex.melnedex.ui.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnedex.melnedex.R;

public class HeaderNoLoginView extends LinearLayout {

    public HeaderNoLoginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_header_no_login, this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection ResourceType
            setPadding(0, getResources().getDimensionPixelSize(R.dimen.status_bar_height), 0, 0);
        }
        // Uses FrameLayout layout params with full width and the drawer_header_height dimension as
        // height.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.drawer_header_height)));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // Binding must follow the inflate so the three buttons exist when their click listeners
        // attach.
        ButterKnife.bind(this);
    }

    /**
     * Null until setListener is called, so earlier clicks do nothing; setting null again stops
     * forwarding.
     */
    private LoginListener listener;

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.sign_in_button) void signInClick() {
        if (listener !=null) {
            listener.onSignInClicked();
        }
    }

    @OnClick(R.id.facebook_sign_in_button) void signInFacebookClick() {
        if (listener !=null) {
            listener.onFacebookSignInClicked();
        }
    }

    @OnClick(R.id.sign_up_button) void signUpClick() {
        if (listener != null) {
            listener.onSignUpClicked();
        }
    }

    /**
     * One callback per button; implementers decide what each action does.
     */
    public interface LoginListener {
        void onSignInClicked();
        void onSignUpClicked();
        void onFacebookSignInClicked();
    }
}
