/*
 * Shows a multi-choice dialog of keyring choices from the keyrings string array for following a
 * profile, with the given keyrings checked at the start. The selection lives in the keyrings list:
 * arguments fill it first, saved state restores it after recreation, each checkbox toggle adds or
 * removes an entry, and OK reports it. The result goes to the target fragment's onActivityResult
 * as an Intent extra, read back with getSelectedKeyringIds, or, with no target, to the hosting
 * activity as a FollowListener.
 */
package com.melnedex.melnedex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.models.Keyring;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowDialog extends DialogFragment {

    private static final String ARG_KEYRING = "ARG_KEYRING";
    private static final String ARG_PROFILE_ID = "PROFILE_ID";

    /**
     * Used only when no target fragment is set; onAttach requires the activity to implement it in
     * that case.
     */
    public interface FollowListener {
        void onFollow(long profileId, List<Keyring> keyringIds);
    }

    /**
     * The current selection, changed in place by the checkbox listener and stored in
     * onSaveInstanceState.
     */
    private ArrayList<Keyring> keyrings;

    public static FollowDialog newInstance(long profileId, List<Keyring> keyringIds) {
        FollowDialog fragment = new FollowDialog();
        fragment.setArguments(newArgs(profileId, keyringIds));
        return fragment;
    }

    /**
     * With a target fragment, the result arrives in that fragment's onActivityResult with this
     * requestCode instead of going to the activity.
     */
    public static FollowDialog newInstance(Fragment targetFragment, int requestCode, long profileId, List<Keyring> keyringIds) {
        FollowDialog fragment = new FollowDialog();
        fragment.setArguments(newArgs(profileId, keyringIds));
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    /**
     * The Bundle needs an ArrayList, so any other List is copied into a new one while an ArrayList
     * is stored as given. ARG_KEYRING also names the result extra and the saved-state entry.
     */
    private static Bundle newArgs(long profileId, List<Keyring> keyringIds) {
        Bundle args = new Bundle();
        final ArrayList<Keyring> keyringArrayList;
        if (keyringIds instanceof ArrayList) {
            keyringArrayList = (ArrayList) keyringIds;
        } else {
            keyringArrayList = new ArrayList<>(keyringIds);
        }
        args.putParcelableArrayList(ARG_KEYRING, keyringArrayList);
        args.putLong(ARG_PROFILE_ID, profileId);
        return args;
    }

    /**
     * Reads the extra written by the OK button from the Intent passed to the target's
     * onActivityResult.
     */
    public static List<Keyring> getSelectedKeyringIds(Intent intent) {
        return intent.getParcelableArrayListExtra(ARG_KEYRING);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a host without a listener is caught as soon as the dialog is
        // added rather than when OK is pressed.
        if (getTargetFragment() == null && !(getActivity() instanceof FollowListener)) {
            throw new ClassCastException(getActivity().getClass().getCanonicalName() + " must implements " + FollowListener.class.getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // After recreation the saved list wins, so toggles made before it are kept; the arguments
        // hold only the first selection.
        if (savedInstanceState == null) {
            keyrings = args.getParcelableArrayList(ARG_KEYRING);
        } else {
            keyrings = savedInstanceState.getParcelableArrayList(ARG_KEYRING);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keyring ids map to checkbox indexes as id - 1, so ids are expected to run from 1 to 4;
        // for example ids 1 and 3 check items 0 and 2.
        final boolean[] selected = new boolean[4];
        for (Keyring keyring : keyrings) {
            selected[(int) keyring.id() - 1] = true;
        }

        return new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(R.array.keyrings, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Index which maps back to id which + 1, so item 2 adds id 3; the new
                            // keyring's name is empty.
                            keyrings.add(Keyring.create(which + 1, ""));
                        } else {
                            // Removes every entry with the unchecked id, going through the
                            // iterator so the list can shrink during the loop.
                            for (Iterator<Keyring> it = keyrings.iterator(); it.hasNext(); ) {
                                final Keyring next = it.next();
                                if (next.id() == which + 1) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = new Intent();
                        // Sends the whole current list, which may be empty; the profile id goes
                        // only to the listener, not into the Intent.
                        intent.putExtra(ARG_KEYRING, keyrings);

                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        } else {
                            ((FollowListener) getActivity()).onFollow(getArguments().getLong(ARG_PROFILE_ID), keyrings);
                        }
                    }
                }).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(ARG_KEYRING, keyrings);
    }
}
