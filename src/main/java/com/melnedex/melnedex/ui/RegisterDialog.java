package com.melnedex.melnedex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.exceptions.ErrorOnRegister;
import com.melnedex.melnedex.utils.Injector;

import java.util.List;

import javax.inject.Inject;

/**
 * Registers a new user, then signs them in; each field shows the server's errors for it.
 */
public class RegisterDialog extends FormDialog {

    @Inject DataController dataController;

    @BindView(R.id.name) EditText nameEditText;
    @BindView(R.id.email) EditText emailEditText;
    @BindView(R.id.password) EditText passwordEditText;

    public RegisterDialog() {
        super(R.layout.dialog_register, R.string.action_sign_up);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataController is set here, so submit must not run before onCreate.
        Injector.get(getActivity()).inject(this);
    }

    @Override
    void submit() {
        send(dataController.register(nameEditText.getText().toString(),
                emailEditText.getText().toString(), passwordEditText.getText().toString()));
    }

    @Override
    void onError(Throwable error) {
        if (error instanceof ErrorOnRegister) {
            ErrorOnRegister errors = (ErrorOnRegister) error;
            // Every field is set on each failure: a field whose error list is null has its old
            // error cleared, so errors from an earlier attempt do not stay.
            showErrors(nameEditText, errors.name());
            showErrors(emailEditText, errors.email());
            showErrors(passwordEditText, errors.password());
        } else {
            // Any other failure, such as a network error, goes to a toast, and the fields keep the
            // errors they already show.
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void showErrors(EditText field, List<String> errors) {
        // Several messages are shown one per line, e.g. ["too short", "taken"] shows "too
        // short\ntaken"; null clears the error.
        field.setError(errors == null ? null : TextUtils.join("\n", errors));
    }
}
