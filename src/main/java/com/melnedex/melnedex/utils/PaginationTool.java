/*
 * Turns scrolling a RecyclerView to its end into a stream of loaded pages. getScrollObservable
 * emits null once on subscribe, then emits the last loaded page each time the final item is
 * visible. getPagingObservable drops repeats, asks the listener for the first page on null or for
 * the page after the one given, and stores each result in previousPage. That shared field links
 * the two: the scroll listener reads it on the main thread while the page streams write it from
 * wherever they emit.
 */
package com.melnedex.melnedex.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.melnedex.melnedex.data.models.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class PaginationTool<T> {
    private final RecyclerView recyclerView;
    private final PagingListener<T> pagingListener;
    private Page<T> previousPage;

    public interface PagingListener<T> {
        Observable<Page<T>> firstPage();

        Observable<Page<T>> nextPage(Page page);
    }

    public PaginationTool(RecyclerView recyclerView, PagingListener<T> pagingListener) {
        this.recyclerView = recyclerView;
        this.pagingListener = pagingListener;
    }

    public Observable<Page<T>> getPagingObservable() {
        // subscribeOn the main thread registers the scroll listener there. distinctUntilChanged
        // drops a trigger equal to the last one, so scrolls at the end before a new page lands are
        // ignored. observeOn io makes the listener calls run off the main thread. switchMap drops
        // an in-flight request when a newer trigger arrives.
        return getScrollObservable(recyclerView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Page<T>, Observable<? extends Page<T>>>() {
                    @Override
                    public Observable<? extends Page<T>> call(Page<T> page) {
                        Observable<Page<T>> nextPageObservable;
                        // Null is the trigger sent on subscription, so it loads the first page.
                        if (page == null) {
                            nextPageObservable = pagingListener.firstPage();
                        } else {
                            nextPageObservable = pagingListener.nextPage(page);
                        }
                        return nextPageObservable.doOnNext(new Action1<Page<T>>() {
                            @Override
                            public void call(Page<T> tPage) {
                                // Updating previousPage lets the next end-of-list scroll emit a
                                // new value that passes the distinct check.
                                previousPage = tPage;
                            }
                        });
                    }
                });
    }

    private Observable<Page<T>> getScrollObservable(final RecyclerView recyclerView) {
        Observable<Page<T>> scrollObservable = Observable.create(new Observable.OnSubscribe<Page<T>>() {
            @Override
            public void call(final Subscriber<? super Page<T>> subscriber) {
                RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!subscriber.isUnsubscribed()) {
                            int lastVisibleItemPosition = getLastVisibleItemPosition(recyclerView);
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // For example, 20 items with last visible position 19 triggers a load;
                            // an empty adapter gives -1 >= -1 and triggers too.
                            if (lastVisibleItemPosition >= totalItemCount - 1) {
                                subscriber.onNext(previousPage);
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(listener);
                // Unsubscribing removes the scroll listener, so the RecyclerView keeps no callback
                // after the stream ends.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        recyclerView.removeOnScrollListener(listener);
                    }
                }));
                // always start the first page.
                subscriber.onNext(null);
            }
        });

        return scrollObservable;
    }

    private int getLastVisibleItemPosition(RecyclerView recyclerView) {
        int lastVisibleItem = -1;
        Class<?> recyclerViewLMClass = recyclerView.getLayoutManager().getClass();
        // Subclasses such as GridLayoutManager take this branch; any other layout manager makes
        // this method throw.
        if (recyclerViewLMClass == LinearLayoutManager.class ||
                LinearLayoutManager.class.isAssignableFrom(recyclerViewLMClass)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        } else if (recyclerViewLMClass == StaggeredGridLayoutManager.class ||
                StaggeredGridLayoutManager.class.isAssignableFrom(recyclerViewLMClass)) {
            StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] array = layoutManager.findLastVisibleItemPositions(null);
            List<Integer> lastVisibleItems = new ArrayList<>();
            for (int value : array) lastVisibleItems.add(value);
            // A staggered grid reports one last position per span, and the largest is the furthest
            // item shown; for example, spans at 17 and 19 give 19.
            lastVisibleItem = Collections.max(lastVisibleItems);
        } else {
            throw new IllegalStateException("Unknown LayoutManager class: " + recyclerViewLMClass.toString());
        }

        return lastVisibleItem;
    }
}
