package com.melnedex.melnedex.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.utils.Injector;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Asks the server to send a password reset to an email; an unknown email is shown on the field.
 */
public class RecoverPasswordDialog extends FormDialog {

    @Inject DataController dataController;

    @BindView(R.id.email) EditText emailEditText;

    public RecoverPasswordDialog() {
        super(R.layout.dialog_recover_password, R.string.action_recover_password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.get(getActivity()).inject(this);
    }

    @Override
    void submit() {
        send(dataController.recoverPassword(emailEditText.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Toast.makeText(getActivity(), R.string.recover_password_sent, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    void onError(Throwable error) {
        emailEditText.setError(error.getMessage());
    }
}
