/*
 * Opens activated hyperlinks in the system's default browser through java.awt.Desktop. If the link
 * can't be turned into a URI or the browser launch fails, the handler returns without any message.
 */
package app.ui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class BrowserLinkListener implements HyperlinkListener {

    private AppDialogs owner;

    BrowserLinkListener(AppDialogs newParent) {

        this.owner = newParent;

    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent evnt) {

        // Only clicks (ACTIVATED) open a link; ENTERED and EXITED hover events fall through and do
        // nothing.
        if (evnt.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
            try {
                Desktop desktop = Desktop.getDesktop();
                // The link's URL is converted to a URI because Desktop.browse takes a URI;
                // malformed text throws URISyntaxException.
                desktop.browse(new URI(evnt.getURL()
                        .toString()));
            } catch (URISyntaxException use) {
                return;
            } catch (IOException ioe) {
                return;
            }
        }

    }

}
