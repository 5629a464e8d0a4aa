/*
 * Shows a swipe-to-refresh, paginated list of profiles in one of three variants: the Following,
 * Followed and Search subclasses. The static factories pick the subclass and put its input in the
 * arguments bundle, and each subclass reads it back in onCreate and supplies the first-page and
 * next-page observables. The base class gets its adapter and data controller injected in
 * onActivityCreated, starts the paging stream in onStart and drops it in onStop, so view binding
 * and injection must both happen before onStart. Pages are delivered on the main thread: the first
 * page replaces the adapter's contents and later pages are appended.
 */
package com.melnedex.melnedex.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.ErrorToast;
import com.melnedex.melnedex.utils.Injector;
import com.melnedex.melnedex.utils.PaginationTool;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ListUserFragment extends Fragment {
  /**
   * Bundle keys shared by the factories and subclasses; Search also reuses ARG_QUERY as its
   * saved-state key.
   */
  private static final String ARG_PROFILE_ID = "ARG_PROFILE_ID";
  private static final String ARG_QUERY = "ARG_QUERY";
  @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @Inject ListUserAdapter listUserAdapter;
  @Inject DataController dataController;
  /**
   * Current paging subscription; created in onStart and on each refresh, ended in onStop and
   * before each refresh.
   */
  private Subscription subscription;

  /**
   * following true yields Following and false yields Followed; both read the profile id back from
   * this bundle in onCreate.
   */
  public static ListUserFragment newInstance(long profileId, boolean following) {
    Bundle args = new Bundle();
    args.putLong(ARG_PROFILE_ID, profileId);

    ListUserFragment fragment;
    if (following) {
      fragment = new Following();
    } else {
      fragment = new Followed();
    }

    fragment.setArguments(args);
    return fragment;
  }

  public static ListUserFragment newInstance(String query) {
    Bundle args = new Bundle();
    args.putString(ARG_QUERY, query);
    ListUserFragment fragment = new Search();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_recycler_view, container, false);
    // Views are bound first, because the layout manager, divider and refresh listener set up below
    // all use them.
    ButterKnife.bind(this, view);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Dividers between rows take their margins from the dp72 and dp0 dimension resources.
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
        .marginResId(R.dimen.dp72, R.dimen.dp0)
        .build());

    // A pull gesture restarts paging from the first page.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refresh();
      }
    });

    return view;
  }

  /**
   * The old subscription is ended before the new one starts, so pages from the old stream stop
   * reaching the adapter, and the new stream's first page replaces the list. Needs onStart to have
   * run, since subscription is used without a null check.
   */
  protected void refresh() {
    subscription.unsubscribe();
    subscription = subscribe(pagingObservable());
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fills listUserAdapter and dataController; this runs before onStart, where subscribe first
    // uses them.
    Injector.get(getActivity()).inject(this);
  }

  @Override public void onStart() {
    super.onStart();
    subscription = subscribe(pagingObservable());
  }

  /**
   * Builds a new PaginationTool over the recycler view for each subscription. Its listener asks
   * the subclass for the first page, then for each later page follows the previous page's next
   * link. Once a page reports itself last, the listener returns an empty observable, which ends
   * the chain.
   */
  private Observable<Page<Profile>> pagingObservable() {
    PaginationTool<Profile> paginationTool = new PaginationTool<>(recyclerView, new PaginationTool.PagingListener<Profile>() {
      @Override
      public Observable<Page<Profile>> firstPage() {
        return observable();
      }

      @Override
      public Observable<Page<Profile>> nextPage(Page previousPage) {
        if (previousPage.isLast()) {
          return Observable.empty();
        } else {
          return observable(previousPage.getNext());
        }
      }
    });

    return paginationTool.getPagingObservable();
  }

  /**
   * First page from the subclass's source; called once for each new paging stream.
   */
  protected abstract Observable<Page<Profile>> observable();

  /**
   * The page behind the next link of an earlier page.
   */
  protected abstract Observable<Page<Profile>> observable(HttpUrl next);

  /**
   * Only Search supports changing the query; every other variant throws IllegalStateException
   * here.
   */
  public void setQuery(String query) {
    throw new IllegalStateException();
  }

  /**
   * Fetches on the io scheduler and delivers on the main thread, where the adapter and views may
   * be changed.
   */
  private Subscription subscribe(Observable<Page<Profile>> observable) {
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Page<Profile>>() {
          @Override
          public void call(Page<Profile> page) {
            // A first page, for example after a refresh, replaces the list; any later page is
            // appended to it.
            if (page.isFirst()) {
              listUserAdapter.setProfiles(page.getData());
            } else {
              listUserAdapter.addProfiles(page.getData());
            }

            // The adapter is attached only once, when the first page is delivered, so the list
            // stays empty until data arrives.
            if (recyclerView.getAdapter() == null) {
              recyclerView.setAdapter(listUserAdapter);
            }

            // Stops the refresh indicator after every delivered page.
            swipeRefreshLayout.setRefreshing(false);
          }
        }, new ErrorToast(getActivity()) {
          @Override
          public void call(Throwable error) {
            // Runs ErrorToast's handling of the error and then stops the refresh indicator too, so
            // a failed load does not leave it spinning.
            super.call(error);
            swipeRefreshLayout.setRefreshing(false);
          }
        });
  }

  @Override public void onStop() {
    super.onStop();
    // Stops delivery while the fragment is stopped; the next onStart begins a fresh stream from
    // the first page.
    subscription.unsubscribe();
  }

  /**
   * Pages through dataController.getFollowing for the profile id stored in the arguments.
   */
  public static class Following extends ListUserFragment {
    private long profileId;

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle = getArguments();
      profileId = bundle.getLong(ARG_PROFILE_ID);
    }

    @Override
    protected Observable<Page<Profile>> observable() {
      // The id goes to the request as a string, for example 42 becomes "42".
      return dataController.getFollowing("" + profileId);
    }

    @Override
    protected Observable<Page<Profile>> observable(HttpUrl next) {
      return dataController.getFollowing(next);
    }
  }

  /**
   * Works like Following but is backed by dataController.getFollower.
   */
  public static class Followed extends ListUserFragment {
    private long profileId;

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Bundle bundle = getArguments();
      profileId = bundle.getLong(ARG_PROFILE_ID);
    }

    @Override
    protected Observable<Page<Profile>> observable() {
      return dataController.getFollower("" + profileId);
    }

    @Override
    protected Observable<Page<Profile>> observable(HttpUrl next) {
      return dataController.getFollower(next);
    }
  }

  /**
   * Pages through dataController.searchProfiles for a query that can change after creation.
   */
  public static class Search extends ListUserFragment {
    private String query;

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle = getArguments();
      // On a fresh start the query comes from the arguments. After recreation the saved value is
      // used instead, so a query set later through setQuery is kept.
      if (savedInstanceState == null) {
        query = bundle.getString(ARG_QUERY);
      } else {
        query = savedInstanceState.getString(ARG_QUERY);
      }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString(ARG_QUERY, query);
    }

    /**
     * Stores the new query and restarts paging, so the first page of the new search replaces the
     * list; requires an active subscription.
     */
    @Override public void setQuery(String query) {
      this.query = query;
      refresh();
    }

    @Override
    protected Observable<Page<Profile>> observable() {
      return dataController.searchProfiles(query);
    }

    @Override
    protected Observable<Page<Profile>> observable(HttpUrl next) {
      // Later pages follow the previous page's link rather than the stored query.
      return dataController.searchProfiles(next);
    }
  }
}
