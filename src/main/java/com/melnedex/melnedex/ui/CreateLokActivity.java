/*
 * Screen where the user writes a description for a photo and picks public or private visibility
 * before an upload starts. The photo path arrives through the intent built by getCallingIntent.
 * The users allowed to see a private item are kept in shareWith, which SharePrivateFragment's
 * callback replaces and the saved state bundle carries across recreation. doneClicked hands
 * everything to UploadLokService and closes the activity.
 */
package com.melnedex.melnedex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnedex.melnedex.App;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.api.Sharable;
import com.melnedex.melnedex.utils.Injector;
import com.melnedex.melnedex.utils.UploadLokService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout for a form to Create a new Lok
 */

/* Uses ButterKnife to auto cast views annotated */
public class CreateLokActivity extends AppCompatActivity implements Injector.InjectorActivity,
                                                                    SharePrivateFragment.SharePrivateListener {

    private static final String PHOTO_PATH = "photo_path";
    private static final String STATE_SHARE_WITH = "share_with";

    /**
     * Built in onCreate from the user component plus an ActivityModule for this instance, and
     * exposed to fragments and views through getComponent.
     */
    private ActivityComponent component;
    private String photoPath;

    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.description) TextView descriptionTextView;
    @BindView(R.id.publicLok) RadioButton publicLokRadioButton;

    /* We store in memory the other users that are going to be able to see the lok */
    private List<Sharable> shareWith;

    /**
     * Callers must use this to start the activity, since onCreate reads the photo path from this
     * extra and builds a File from it.
     */
    public static Intent getCallingIntent(Context context, String photoPath) {
        Intent intent = new Intent(context, CreateLokActivity.class);
        intent.putExtra(PHOTO_PATH, photoPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lok);
        /* Scope the component to the lifecycle of this activity */
        component = App.get(this).getUserComponent().plus(new ActivityModule(this));
        component.inject(this);

        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        photoPath = getIntent().getStringExtra(PHOTO_PATH);
        Glide.with(this)
                .load(Uri.fromFile(new File(photoPath)))
                .into(image);

        // A fresh start begins with no chosen users; after recreation the list saved in
        // onSaveInstanceState is restored.
        if (savedInstanceState == null) {
            shareWith = new ArrayList<>();
        } else {
            shareWith = savedInstanceState.getParcelableArrayList(STATE_SHARE_WITH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into an ArrayList because the bundle stores only that type, whatever
        // kind of list the fragment callback supplied.
        outState.putParcelableArrayList(STATE_SHARE_WITH, new ArrayList<>(shareWith));
    }

    @OnClick({R.id.publicLok, R.id.privateLok})
    void publicLokClicked(RadioButton view) {
        view.toggle();
    }

    @OnClick(R.id.privateLok)
    void privateLokClicked() {
        SharePrivateFragment dialog = SharePrivateFragment.newInstance(shareWith);
        dialog.setStyle(SharePrivateFragment.STYLE_NORMAL, R.style.MelnedexThemeDialog);
        dialog.show(getFragmentManager(), "share_private");
    }


    @OnClick(R.id.done)
    void doneClicked() {
        // Clean up any error message there may have been
        descriptionTextView.setError(null);

        String description = descriptionTextView.getText().toString();
        if (description.isEmpty()) {
            descriptionTextView.setError(getString(R.string.error_message_description_empty));
        } else {
           // A public upload passes null for the share list; a private one passes the current
           // shareWith, which is still the empty list from onCreate if the sharing callback never
           // ran.
           if(publicLokRadioButton.isChecked()) {
                startService(UploadLokService.getCallingIntent(this, photoPath, description, true, null));
           } else {
               startService(UploadLokService.getCallingIntent(this, photoPath, description, false, shareWith));
           }
           finish();
        }
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }

    @Override
    public void onSharePrivateSelected(List<Sharable> shareWith) {
        this.shareWith = shareWith;
    }
}
