// Stand-in for Tapsell SDK 4.7.4's exit-dialog settings playback.DialogConfig (not served): the texts and looks of the dialog
// shown when the user leaves a video, kept in the activity's saved state.
package playback;

import android.os.Bundle;

public class DialogConfig {
    private String title, message, positiveText, negativeText, toastMessage;
    private int positiveBackground = -1, negativeBackground = -1, dialogTheme;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public int getPositiveBackground() {
        return positiveBackground;
    }

    public int getNegativeBackground() {
        return negativeBackground;
    }

    public int getDialogTheme() {
        return dialogTheme;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public Bundle extractFrom(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("dialog_title", title);
            message = bundle.getString("dialog_message", message);
            positiveText = bundle.getString("dialog_positive", positiveText);
            negativeText = bundle.getString("dialog_negative", negativeText);
            toastMessage = bundle.getString("dialog_toast", toastMessage);
            positiveBackground = bundle.getInt("dialog_positive_bg", positiveBackground);
            negativeBackground = bundle.getInt("dialog_negative_bg", negativeBackground);
            dialogTheme = bundle.getInt("dialog_theme", dialogTheme);
        }
        return bundle;
    }

    public void restoreFrom(Bundle bundle) {
        extractFrom(bundle);
    }
}
