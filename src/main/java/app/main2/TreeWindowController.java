package app.main2;

import app.support.ItunesLocator;
import app.ui.AppDialogs;
import app.sync.SyncSelection;
import app.sync.SyncTreeBuilder;
import app.tree.TreeFrame;

/**
 * Controller of the tree window.
 * Used for applying a sync selection, showing the version note and expanding or collapsing the tree.
 * 
 */
public final class TreeWindowController {

	private ItunesLocator frame;

	private AppDialogs settings;

	private SyncTreeBuilder model;

	private TreeFrame view;

	public TreeWindowController(ItunesLocator p1, SyncTreeBuilder p2, AppDialogs p3, TreeFrame p4) {
		model = p2;
		frame = p1;
		view = p4;
		settings = p3;
	}

	public final void applyResult(SyncSelection p1) {
		model.setSelection(p1);
	}

	/**
	 * Wired up by TreeWindowBuilder to the window's version item and its expand and collapse
	 * buttons.
	 */
	public final void showVersionNote() {
		settings.showVersionNote();
	}

	public final void expandAll() {
		view.expandAll();
	}

	public final void collapseAll() {
		view.collapseAll();
	}
}
