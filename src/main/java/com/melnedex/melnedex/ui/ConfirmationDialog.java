package com.melnedex.melnedex.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.melnedex.melnedex.R;

/**
 * Asks for confirmation; a yes goes to the host activity, which implements OnConfirmationListener.
 */
public class ConfirmationDialog extends DialogFragment {

    public interface OnConfirmationListener {
        void onYes();
    }

    public static ConfirmationDialog newInstance() {
        return new ConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.remove_lok_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnConfirmationListener) getActivity()).onYes();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
