/*
 * Dialog for choosing keyrings and followed profiles to share. The starting selection goes through
 * the arguments Bundle into shared, which the adapter keeps so row toggles update it. onStart
 * pages the following list through PaginationTool: the first page replaces the adapter's profiles,
 * later pages append, and onStop unsubscribes. Done hands the adapter's selection to the host
 * activity, which onAttach requires to implement SharePrivateListener.
 */
package com.melnedex.melnedex.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.api.Sharable;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.ErrorToast;
import com.melnedex.melnedex.utils.Injector;
import com.melnedex.melnedex.utils.PaginationTool;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharePrivateFragment extends DialogFragment {

    private static final String ARG_SHARED = "ARG_PROFILE_ID";

    public interface SharePrivateListener {
        void onSharePrivateSelected(List<Sharable> selectedItems);
    }
    @Inject
    DataController dataController;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<Sharable> shared;
    private Subscription subscription;
    private ActivityComponent component;
    SharePrivateAdapter adapter;

    public static SharePrivateFragment newInstance(List<Sharable> shared) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle stores a Parcelable ArrayList, which also
        // requires Sharable to be Parcelable.
        args.putParcelableArrayList(ARG_SHARED, new ArrayList<>(shared));
        SharePrivateFragment fragment = new SharePrivateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time makes a wrong host crash early rather than when done is pressed.
        if (!(context instanceof SharePrivateListener)) {
            throw new ClassCastException(context.getClass().getCanonicalName() + " doesn't implement " + SharePrivateListener.class.getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter later keeps this same list by reference, so row toggles change it in place.
        shared = getArguments().getParcelableArrayList(ARG_SHARED);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_private, container, false);
        // The component must be fetched and injected before the adapter is built, because the
        // adapter uses it to inject each row holder.
        component = Injector.get(getActivity());
        component.inject(this);
        adapter = new SharePrivateAdapter(inflater, component);
        // An empty profile list shows only the four keyring rows until the first page arrives.
        // setProfiles must come before setAdapter, because getItemCount needs a non-null list.
        adapter.setProfiles(Collections.<Profile>emptyList(), shared);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .marginResId(R.dimen.dp72, R.dimen.dp0)
                .build());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new pager and subscription are created on every start, and onStop ends the previous
        // one.
        PaginationTool pagingTool = new PaginationTool(recyclerView, new PaginationTool.PagingListener<Profile>() {
            @Override
            public Observable<Page<Profile>> firstPage() {
                return dataController.getFollowing("me");
            }

            @Override
            public Observable<Page<Profile>> nextPage(Page previousPage) {
                // An empty Observable ends paging after the last page; otherwise the page's next
                // value becomes the request argument.
                return previousPage.isLast() ? Observable.<Page<Profile>>empty() : dataController.getFollowing(previousPage.getNext());
            }

        });
        Observable<Page<Profile>> obs = pagingTool.getPagingObservable();
        subscription = subscribe(obs);

    }

    private Subscription subscribe(Observable<Page<Profile>> obs) {
        // Requests run on the io scheduler, and results are delivered on the main thread, where
        // the adapter is updated.
        return obs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Page<Profile>>() {
                    @Override
                    public void call(Page<Profile> page) {
                        // Because a first page replaces the list, paging again from the start
                        // after a restart does not duplicate rows.
                        if (page.isFirst()) {
                            adapter.setProfiles(page.getData(), shared);
                        } else {
                            adapter.addProfiles(page.getData());
                        }
                    }
                }, new ErrorToast(getActivity()));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to full width and fits its height to its content.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @OnClick(R.id.done)
    void onClickOk() {
        adapter.getSelectedItems();
        ((SharePrivateListener) getActivity()).onSharePrivateSelected(adapter.getSelectedItems());
        dismiss();
    }
}
