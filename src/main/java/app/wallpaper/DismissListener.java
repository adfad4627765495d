/*
 * Dialog button callback that closes the dialog it was pressed in. The mode picks a branch, but
 * both branches dismiss, so 0, 1 and any other value act alike.
 */
package app.wallpaper;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DismissListener(int mode) {
        this.mode=mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(mode) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
