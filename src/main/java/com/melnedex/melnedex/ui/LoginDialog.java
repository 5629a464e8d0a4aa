package com.melnedex.melnedex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.utils.Injector;

import javax.inject.Inject;

/**
 * Signs in with email and password; a refusal shows the server's reason.
 */
public class LoginDialog extends FormDialog {

    @Inject DataController dataController;

    @BindView(R.id.error) TextView errorTextView;
    @BindView(R.id.email) EditText emailEditText;
    @BindView(R.id.password) EditText passwordEditText;

    public LoginDialog() {
        super(R.layout.dialog_login, R.string.action_sign_in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.get(getActivity()).inject(this);
    }

    @Override
    void submit() {
        errorTextView.setVisibility(View.GONE);
        send(dataController.login(emailEditText.getText().toString(), passwordEditText.getText().toString()));
    }

    @Override
    void onError(Throwable error) {
        errorTextView.setText(error.getMessage());
        errorTextView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.recoverPassword) void onClickRecoverPassword() {
        new RecoverPasswordDialog().show(getFragmentManager(), "recover");
        dismiss();
    }
}
