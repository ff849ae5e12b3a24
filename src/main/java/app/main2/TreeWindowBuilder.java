/*
 * Creates the tree window's controller and binds the version, expand and collapse controls to it.
 * The close button and window closing both fire a close event on the dispatcher set through
 * setListener and then dispose the view, so setListener must be called before the window can
 * close.
 */
package app.main2;

import app.events.EventDispatcher;
import app.support.ItunesLocator;
import app.sync.SyncSelection;
import app.sync.SyncTreeBuilder;
import app.tree.TreeFrame;
import app.ui.AppDialogs;
import app.ui.dialog.actions.CollapseAllAction;
import app.ui.dialog.actions.ExpandAllAction;
import app.ui.dialog.actions.TreeVersionAction;

/**
 * Builder class which creates the controller for the tree window.
 * 
 * Registers the listeners for the buttons of the window and for closing it.
 */
public final class TreeWindowBuilder {

	private ItunesLocator frame;

	private AppDialogs settings;

	private SyncTreeBuilder model;

	/**
	 * This field is package-visible so the close handlers can dispose the window.
	 */
	TreeFrame view;

	private TreeWindowController controller;

	/**
	 * This is read directly by CloseDialogListener and TreeWindowCloseAdapter when the window
	 * closes.
	 */
	EventDispatcher listener;

	public TreeWindowBuilder(ItunesLocator p1, SyncTreeBuilder p2, AppDialogs p3, TreeFrame p4) {
		frame = p1;
		settings = p3;
		model = p2;
		view = p4;
		controller = new TreeWindowController(frame, model, settings, view);
		view.addVersionListener(new TreeVersionAction(controller));
		view.addExpandListener(new ExpandAllAction(controller));
		view.addCollapseListener(new CollapseAllAction(controller));
		view.addCloseListener(new CloseDialogListener(this));
		view.addWindowListener(new TreeWindowCloseAdapter(this));
	}

	/**
	 * The selection is passed through the controller and ends up on the SyncTreeBuilder model.
	 */
	public final void showResult(SyncSelection p1) {
		controller.applyResult(p1);
	}

	public final void setListener(EventDispatcher p1) {
		listener = p1;
	}
}
