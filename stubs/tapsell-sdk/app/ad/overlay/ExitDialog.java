// Stand-in for Tapsell SDK 4.7.4's exit dialog app.ad.overlay.ExitDialog (not served): asks whether to leave the ad; a colour or
// background of -1 keeps the theme's.
package app.ad.overlay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitDialog extends AlertDialog {
    public ExitDialog(Context context, String title, String message, String positiveText, int positiveColor,
                      int positiveBackground, String negativeText, int negativeColor, int negativeBackground,
                      DialogInterface.OnClickListener listener, int theme) {
        super(context, theme);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, positiveText, listener);
        setButton(BUTTON_NEGATIVE, negativeText, listener);
    }
}
