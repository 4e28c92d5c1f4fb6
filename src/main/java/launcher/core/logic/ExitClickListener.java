/*
 * Dialog click handler that ends the process with status zero, whichever button was clicked.
 */
package launcher.core.logic;

import android.content.DialogInterface;

import game.game.launcher.GameLauncher;

public class ExitClickListener implements DialogInterface.OnClickListener{
    public ExitClickListener(GameLauncher game) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
