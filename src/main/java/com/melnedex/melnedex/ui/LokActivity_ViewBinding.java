/*
 * Wires a LokActivity's view fields to the views found under a source, and routes taps on four
 * clickable views to the activity's handler methods. The constructor looks up each required view
 * by id through the Finder and stores it on the target. It also keeps its own references to the
 * four views that carry click listeners. unbind reverses this: it nulls the target's fields,
 * detaches each listener and drops the target. The two calls must therefore run in that order,
 * once each.
 */
package com.melnedex.melnedex.ui;

import android.support.v7.widget.RecyclerView;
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

public class LokActivity_ViewBinding<T extends LokActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Same view as target.likeView, kept uncast so unbind can detach its listener after the target's
   * field is nulled.
   */
  private View likeClickView;

  private View commentClickView;

  private View shareClickView;

  private View sendCommentButtonView;

  public LokActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userToolbar = finder.findRequiredViewAsType(source, R.id.userToolbar, "field 'userToolbar'", UserToolbarView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.distanceTextView = finder.findRequiredViewAsType(source, R.id.distance, "field 'distanceTextView'", TextView.class);
    target.visibilityImageView = finder.findRequiredViewAsType(source, R.id.visibility, "field 'visibilityImageView'", LokVisibilityView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.likeCount = finder.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCount'", TextView.class);
    // likeClick is both a field and a click target, so it is found once as a plain View and then
    // cast for the field. The quoted description names both uses in the error raised if the view
    // is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.likeClick, "field 'likeView' and method 'onLikeClick'");
    target.likeView = finder.castView(view, R.id.likeClick, "field 'likeView'", CheckableRelativeLayout.class);
    likeClickView = view;
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a rapid
    // double tap reaches onLikeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    target.commentCount = finder.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.addressTextView = finder.findRequiredViewAsType(source, R.id.address, "field 'addressTextView'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addCommentEditText = finder.findRequiredViewAsType(source, R.id.addCommentEditText, "field 'addCommentEditText'", TextView.class);
    // commentClick, shareClick and sendCommentButton have no field on the target, so the binding's
    // own reference is the only handle unbind has on them.
    view = finder.findRequiredView(source, R.id.commentClick, "method 'onCommentClick'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.shareClick, "method 'onShareClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sendCommentButton, "method 'onSendCommentClick'");
    sendCommentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, before touching the view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.userToolbar = null;
    target.image = null;
    target.distanceTextView = null;
    target.visibilityImageView = null;
    target.message = null;
    target.likeCount = null;
    target.likeView = null;
    target.commentCount = null;
    target.addressTextView = null;
    target.recyclerView = null;
    target.addCommentEditText = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep reaching it through the view.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    sendCommentButtonView.setOnClickListener(null);
    sendCommentButtonView = null;

    this.target = null;
  }
}
