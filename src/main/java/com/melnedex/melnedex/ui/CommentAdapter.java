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
import com.melnedex.melnedex.data.models.Comment;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for the comments of a lok: the owner's avatar and name, and the text.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private final LayoutInflater inflater;
    private final ActivityComponent injector;

    private List<Comment> comments = new ArrayList<>();

    @Inject
    public CommentAdapter(LayoutInflater inflater, ActivityComponent injector) {
        this.inflater = inflater;
        this.injector = injector;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CommentViewHolder commentViewHolder = CommentViewHolder.newInstance(inflater, parent);
        injector.inject(commentViewHolder);
        return commentViewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addComments(List<Comment> comments) {
        final int positionStart = this.comments.size();
        final int itemCount = comments.size();
        this.comments.addAll(comments);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public static CommentViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            return new CommentViewHolder(inflater.inflate(R.layout.item_comment, container, false));
        }

        @BindView(R.id.userAvatar) ImageView userAvatar;
        @BindView(R.id.userName) TextView userName;
        @BindView(R.id.text) TextView text;
        @Inject Activity activity;

        private Profile owner;

        public CommentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Comment comment) {
            this.owner = comment.getOwner();

            Glide.with(activity)
                    .load(new ImageSizeTarget(owner.getAvatar()))
                    .centerCrop()
                    .into(userAvatar);

            userName.setText(owner.getName());
            text.setText(comment.getText());
        }

        @OnClick(R.id.root)
        void onClick() {
            activity.startActivity(UserActivity.getCallingIntent(activity, owner.getId()));
        }
    }
}
