// Stand-in for Tapsell Plus SDK 2.1.7's obfuscated GDPR consent dialog ir.tapsell.plus.a_2 (not served): asks for
// consent to personalised ads and passes the answer to TapsellPlus.setGDPRConsent.
package ir.tapsell.plus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class a_2 extends DialogFragment {
    private n_2 listener;

    public void f(n_2 listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Personalised ads")
                .setMessage("Our ad partners may use data about your device to show ads that suit you. Do you agree?")
                .setPositiveButton("Agree", (dialog, which) -> TapsellPlus.setGDPRConsent(getActivity(), true))
                .setNegativeButton("Disagree", (dialog, which) -> TapsellPlus.setGDPRConsent(getActivity(), false))
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) listener.a();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.c();
    }
}
