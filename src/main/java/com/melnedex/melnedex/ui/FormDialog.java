package com.melnedex.melnedex.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A dialog holding a form; its button sends the form, and the dialog stays open until the request
 * completes, so a refusal can be shown on the form.
 */
public abstract class FormDialog extends DialogFragment {

    private final int layoutId;
    private final int titleId;
    private Subscription subscription;

    FormDialog(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        ButterKnife.bind(this, view);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(titleId)
                .setView(view)
                .setPositiveButton(titleId, null)
                .create();
        // Set once shown, so that a click does not close the dialog by itself.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });
            }
        });
        return dialog;
    }

    abstract void submit();

    abstract void onError(Throwable error);

    /**
     * Runs the request off the main thread and answers on it; the dialog closes once it completes.
     */
    <T> void send(Observable<T> request) {
        subscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable error) {
                        FormDialog.this.onError(error);
                    }

                    @Override
                    public void onNext(T value) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
