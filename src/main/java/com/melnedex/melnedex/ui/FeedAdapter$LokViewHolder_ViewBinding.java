/*
 * Connects a LokViewHolder to the views inside one feed item. The constructor finds each required
 * view by id, casts it, and stores it in the holder's fields. For five clickable views it also
 * attaches click listeners that call the holder's handler methods. It keeps its own reference to
 * each clicked view, so unbind can detach those listeners after the holder's fields are cleared.
 * unbind works once; a second call throws.
 */
package com.melnedex.melnedex.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.ui.views.LokVisibilityView;
import com.melnedex.melnedex.ui.views.UserToolbarView;
import com.melnedex.melnedex.utils.views.CheckableRelativeLayout;

public class FeedAdapter$LokViewHolder_ViewBinding<T extends FeedAdapter.LokViewHolder> implements Unbinder {
  protected T target;

  /**
   * The five View fields hold the views that got listeners, because unbind must reach them after
   * the holder fields are nulled; the root, comment and share views have no holder field at all.
   */
  private View view2131624125;

  private View view2131624073;

  private View view2131624124;

  private View view2131624076;

  private View view2131624079;

  /**
   * Lookups are "required": a missing id makes the Finder throw, naming the field or method in the
   * description string, instead of leaving a null field.
   */
  public FeedAdapter$LokViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The userLayout view is both the toolbar field and the onUserClick target, so it is looked up
    // once and reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.userLayout, "field 'toolbar' and method 'onUserClick'");
    target.toolbar = finder.castView(view, R.id.userLayout, "field 'toolbar'", Toolbar.class);
    view2131624125 = view;
    // A debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    target.userToolbarView = finder.findRequiredViewAsType(source, R.id.userToolbar, "field 'userToolbarView'", UserToolbarView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.distanceTextView = finder.findRequiredViewAsType(source, R.id.distance, "field 'distanceTextView'", TextView.class);
    target.visibilityImageView = finder.findRequiredViewAsType(source, R.id.visibility, "field 'visibilityImageView'", LokVisibilityView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.likeCount = finder.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.likeClick, "field 'likeView' and method 'onLikeClick'");
    target.likeView = finder.castView(view, R.id.likeClick, "field 'likeView'", CheckableRelativeLayout.class);
    view2131624073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    target.commentCount = finder.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    // Root, comment and share get only a click listener, so there is no cast and no holder field,
    // only the stored view reference.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.commentClick, "method 'onCommentClick'");
    view2131624076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.shareClick, "method 'onShareClick'");
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  /**
   * Clears the holder's view fields and detaches every listener it set. It nulls this.target last,
   * because the null check at the top is what makes a second call throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.userToolbarView = null;
    target.image = null;
    target.distanceTextView = null;
    target.visibilityImageView = null;
    target.message = null;
    target.likeCount = null;
    target.likeView = null;
    target.commentCount = null;

    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624073.setOnClickListener(null);
    view2131624073 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624076.setOnClickListener(null);
    view2131624076 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;

    this.target = null;
  }
}
