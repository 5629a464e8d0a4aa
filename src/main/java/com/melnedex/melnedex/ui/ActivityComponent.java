package com.melnedex.melnedex.ui;

import com.melnedex.melnedex.ui.views.HeaderLoginView;

import dagger.Subcomponent;

/**
 * A component whose lifetime is the life of the activity
 */

@ActivityScope
@Subcomponent( modules = { ActivityModule.class }) // declare the dependence on activityModule
public interface ActivityComponent {
    // Expose the ViewAdapter to subcomponents and dependence components

    /* We should expose all the adapters at this layer, they should be dependent on
     * common objects scoped to the activity lifecycle (activity -> fragment ->client requested)
     */
    FeedAdapter getFeedAdapter();

    // Expose the HeaderLoginView to subcomponents and dependence components
    HeaderLoginView getHeaderLoginView();

    // Each inject overload fills the @Inject fields of that exact type; a subclass is not covered
    // by its parent's overload.
    void inject(LokActivity activity);
    void inject(MainActivity activity);
    void inject(LoginDialog dialg);
    void inject(RegisterDialog dialog);
    void inject(RecoverPasswordDialog dialog);
    void inject(CreateLokActivity activity);
    void inject(SharePrivateFragment fragment);

    void inject(SharePrivateAdapter.UserViewHolder viewHolder);
    void inject(SharePrivateAdapter.KeyringHolder viewHolder);

    void inject(UserActivity.UserPagerAdapter userPagerAdapter);
    void inject(UserActivity activity);

    void inject(ListUserAdapter.UserViewHolder viewHolder);
    void inject(ListUserFragment fragment);

    void inject(FeedFragment feedFragment);
    void inject(FeedAdapter.LokViewHolder lokViewHolder);
    void inject(CommentAdapter.CommentViewHolder commentViewHolder);
 }
