/*
 * A Runnable that disposes the one dialog it was built with when run, releasing that dialog's
 * window resources.
 */
package app.ui;

import javax.swing.JDialog;

final class CloseDialogTask implements Runnable {

    private AppDialogs owner;
    private final JDialog requestor;

    CloseDialogTask(AppDialogs newParent, JDialog newDialog) {

        this.owner = newParent;
        this.requestor = newDialog;

    }

    @Override
    public final void run() {

        this.requestor.dispose();

    }

}
