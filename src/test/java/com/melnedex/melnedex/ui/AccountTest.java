/*
 * Drives the account flows of MainActivity through Robolectric: a test builds the activity, clicks
 * a header button to open a dialog fragment, fills its fields, presses the positive button and
 * then waits for the server's answer. The helpers are used in the order open, fill, submit, and
 * refusals are checked by polling, because answers arrive off the main thread. A successful
 * sign-in, sign-up or sign-out finishes the activity and starts another one, which restarted()
 * builds from the recorded intent so that later assertions see the fresh screen. The drawer's
 * first child tells which header is shown.
 */
package com.melnedex.melnedex.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnedex.melnedex.App;
import com.melnedex.melnedex.AppTestBase;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.ui.views.HeaderLoginView;
import com.melnedex.melnedex.ui.views.HeaderNoLoginView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 6: the start signed out and in, signing in, up and out, and recovering a password.
 */
public class AccountTest extends AppTestBase {

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DialogFragment open(MainActivity activity, int buttonId, String tag) throws Exception {
        activity.findViewById(buttonId).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit; without it
        // findFragmentByTag can still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * getDialog() is non-null only once the fragment has created its dialog, so this must follow
     * open().
     */
    private static void fill(DialogFragment dialog, int fieldId, String text) {
        ((EditText) dialog.getDialog().findViewById(fieldId)).setText(text);
    }

    /**
     * Clicking the real button runs the same path as a user's tap, including the dialog's own
     * validation.
     */
    private static void submit(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Polls because the refusal is set on the field only after the server answers.
     */
    private static void awaitError(final EditText field) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.getError() != null;
            }
        });
    }

    /**
     * Waits until the activity gives way to one started for the new user, and starts that.
     */
    private static MainActivity restarted(final MainActivity old) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return old.isFinishing();
            }
        });
        // Pops the intent the old activity started, so the new instance receives whatever extras
        // it carries.
        Intent next = shadowOf(old).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static View header(MainActivity activity) {
        // The header's class distinguishes the signed-in header from the signed-out one.
        return ((android.view.ViewGroup) activity.findViewById(R.id.drawer)).getChildAt(0);
    }

    @Test
    public void signInShowsTheUserAndAWrongPasswordShowsTheReason() throws Exception {
        server.addProfile("Ana", "ana@example.com", "secret1");
        MainActivity activity = start();
        // No one is signed in at start, so the signed-out header is shown.
        assertTrue(header(activity) instanceof HeaderNoLoginView);

        final DialogFragment dialog = open(activity, R.id.sign_in_button, "login");
        fill(dialog, R.id.email, "ana@example.com");
        fill(dialog, R.id.password, "wrong-password");
        submit(dialog);
        final TextView error = (TextView) dialog.getDialog().findViewById(R.id.error);
        // The error line becomes visible only when the refusal arrives.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Invalid credentials given.", error.getText().toString());

        // The same dialog stays open after a refusal, so correcting the password and submitting
        // again signs in.
        fill(dialog, R.id.password, "secret1");
        submit(dialog);
        MainActivity signedIn = restarted(activity);
        assertTrue(header(signedIn) instanceof HeaderLoginView);
        assertEquals("Ana", ((TextView) signedIn.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void registerSignsInAndARefusedEmailShowsOnItsField() throws Exception {
        server.addProfile("Ana", "ana@example.com", "secret1");
        MainActivity activity = start();
        DialogFragment dialog = open(activity, R.id.sign_up_button, "register");
        fill(dialog, R.id.name, "Bea");
        fill(dialog, R.id.email, "ana@example.com");
        fill(dialog, R.id.password, "secret2");
        submit(dialog);
        final EditText email = (EditText) dialog.getDialog().findViewById(R.id.email);
        awaitError(email);
        // The refusal lands on the email field alone; the name field stays free of errors, as the
        // next line checks.
        assertEquals("A user with that email already exists.", email.getError().toString());
        assertNull(((EditText) dialog.getDialog().findViewById(R.id.name)).getError());

        fill(dialog, R.id.email, "bea@example.com");
        submit(dialog);
        MainActivity signedIn = restarted(activity);
        assertEquals("Bea", ((TextView) signedIn.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void recoverPasswordRefusesAnUnknownEmailAndSaysWhenSent() throws Exception {
        server.addProfile("Ana", "ana@example.com", "secret1");
        MainActivity activity = start();
        DialogFragment login = open(activity, R.id.sign_in_button, "login");
        // The recovery dialog is opened from a link inside the login dialog and needs a looper
        // idle before its tag can be found.
        login.getDialog().findViewById(R.id.recoverPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("recover");

        fill(dialog, R.id.email, "nobody@example.com");
        submit(dialog);
        final EditText email = (EditText) dialog.getDialog().findViewById(R.id.email);
        awaitError(email);
        assertEquals("There is no account with this e-mail address.", email.getError().toString());

        fill(dialog, R.id.email, "ana@example.com");
        submit(dialog);
        // The dialog removes itself once the mail is sent, and only then is the confirmation toast
        // checked.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isAdded();
            }
        });
        assertEquals(activity.getString(R.string.recover_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInThenSignOut() throws Exception {
        MainActivity activity = start();
        // No profile is added to the server here, yet this button alone leads to a signed-in
        // restart.
        activity.findViewById(R.id.facebook_sign_in_button).performClick();
        MainActivity signedIn = restarted(activity);
        assertTrue(header(signedIn) instanceof HeaderLoginView);
        assertTrue(App.get().getUserComponent().getUser() != null);

        // Passing the logout item straight to onOptionsItemSelected skips inflating and opening
        // the menu.
        signedIn.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        MainActivity signedOut = restarted(signedIn);
        assertTrue(header(signedOut) instanceof HeaderNoLoginView);
        assertNull(App.get().getUserComponent().getUser());
    }
}
