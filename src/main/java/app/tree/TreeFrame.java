/*
 * Builds a window that shows a JTree filled from a SyncTreeBuilder, with two icon buttons above it
 * and a small menu bar. The builder supplies the title, the button tooltips and the first root
 * node, and the locator's text handler supplies the menu labels. The frame exposes hooks: callers
 * attach actions to the menu items and buttons and may call expandAll, collapseAll or setTreeRoot.
 * All three of these work on the model taken from the tree during construction.
 */
package app.tree;

import app.support.ItunesLocator;
import app.sync.SyncTreeBuilder;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class TreeFrame extends JFrame {

    private JPanel mMainPanel = new JPanel();
    private JPanel mTopPanel = new JPanel();
    private JPanel mTreePanel = new JPanel();

    private JButton mExpandButton;
    private JButton mCollapseButton;

    private JTree mTree;
    private DefaultTreeModel mTreeModel;
    private JScrollPane mTreeScroll;

    private JMenuBar mMenuBar;
    private JMenuItem mCloseItem;
    private JMenuItem mVersionItem;
    private JMenu mDataMenu;
    private JMenu mInfoMenu;

    /**
     * Shared locator instance; its handler turns keys such as base_data into menu text.
     */
    private ItunesLocator mLocator = ItunesLocator.getInstance();

    private SyncTreeBuilder mSyncBuilder;

    public TreeFrame(SyncTreeBuilder pTreeBuilder) {
        mSyncBuilder = pTreeBuilder;
        setTitle(mSyncBuilder.getWindowTitle());
        // Closing by the title bar has no default effect; any reaction must come from a listener,
        // such as one on the close menu item.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // getResource returns null when an image is not on the classpath, and the ImageIcon
        // constructor then fails, so every icon path here must exist.
        setIconImage(new ImageIcon(this.getClass().getResource("/gfx/iSyncer.png")).getImage());
        mExpandButton = new JButton(new ImageIcon(this.getClass().getResource("/gfx/expand.png")));
        mCollapseButton = new JButton(new ImageIcon(this.getClass().getResource("/gfx/compress.png")));
        mTree = new JTree();
        // The no-argument JTree creates a DefaultTreeModel, which makes this cast hold; the model
        // must be stored before setTreeRoot is called below.
        mTreeModel = (DefaultTreeModel) mTree.getModel();
        mTreeScroll = new JScrollPane(mTree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        /*** Build up the menu ***/
        mMenuBar = new JMenuBar();
        mDataMenu = new JMenu(mLocator.handler.getText("base_data"));
        mInfoMenu = new JMenu(mLocator.handler.getText("base_info"));
        mCloseItem = new JMenuItem(mLocator.handler.getText("base_close"));
        mVersionItem = new JMenuItem(mLocator.handler.getText("base_version"));

        setTreeRoot(mSyncBuilder.buildTree());
        mExpandButton.setBorderPainted(false);
        mExpandButton.setContentAreaFilled(false);
        mExpandButton.setFocusPainted(false);
        mExpandButton.setOpaque(false);
        mExpandButton.setToolTipText(mSyncBuilder.getExpandAllText());
        mExpandButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        mCollapseButton.setBorderPainted(false);
        mCollapseButton.setContentAreaFilled(false);
        mCollapseButton.setFocusPainted(false);
        mCollapseButton.setOpaque(false);
        mCollapseButton.setToolTipText(mSyncBuilder.getCompressAllText());
        mCollapseButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        mTreeScroll.setBorder(BorderFactory.createLoweredBevelBorder());

        mMenuBar.add(mDataMenu);
        mMenuBar.add(mInfoMenu);
        mDataMenu.add(mCloseItem);
        mInfoMenu.add(mVersionItem);
        mCloseItem.setMnemonic('E');
        mVersionItem.setMnemonic('V');
        setJMenuBar(mMenuBar);

        // Outer grid with 5px margins around one column: the button bar goes in row 2 and the tree
        // panel in the growing row 4.
        FormLayout lFormLayout = new FormLayout(
                "5px,fill:pref:grow,5px",
                "5px,pref,5px,fill:pref:grow,5px");
        PanelBuilder lPanelBuilder = new PanelBuilder(lFormLayout);
        // Two 20px columns hold the expand and collapse buttons, 10px apart.
        FormLayout lRootLayout = new FormLayout(
                "5px,20px,10px,20px,5px",
                "pref");
        PanelBuilder lRootBuilder = new PanelBuilder(lRootLayout);
        CellConstraints lRootCc = new CellConstraints();
        lRootBuilder.add(mExpandButton, lRootCc.xy(2, 1));
        lRootBuilder.add(mCollapseButton, lRootCc.xy(4, 1));
        mTopPanel = lRootBuilder.getPanel();
        // A minimum of 0 with grow lets the scroll pane shrink and widen with the window instead
        // of following the tree's preferred width.
        FormLayout lTreeLayout = new FormLayout(
                "5px,fill:0:grow,5px",
                "fill:0:grow");
        PanelBuilder lTreeBuilder = new PanelBuilder(lTreeLayout);
        CellConstraints lTreeCc = new CellConstraints();
        lTreeBuilder.add(mTreeScroll, lTreeCc.xy(2, 1));
        mTreePanel = lTreeBuilder.getPanel();
        CellConstraints lBaseCc = new CellConstraints();
        lPanelBuilder.add(mTopPanel, lBaseCc.xy(2, 2));
        lPanelBuilder.add(mTreePanel, lBaseCc.xy(2, 4));
        mMainPanel = lPanelBuilder.getPanel();
        setContentPane(mMainPanel);
        pack();
        // Replaces the packed size with a fixed 580 by 600, then centers the frame on screen.
        setSize(580, 600);
        setLocationRelativeTo(null);
    }

    public final void addCloseListener(ActionListener pListener) {
        this.mCloseItem.addActionListener(pListener);
    }

    public final void addVersionListener(ActionListener pListener) {
        this.mVersionItem.addActionListener(pListener);
    }

    public final void addExpandListener(ActionListener pListener) {
        this.mExpandButton.addActionListener(pListener);
    }

    public final void addCollapseListener(ActionListener pListener) {
        this.mCollapseButton.addActionListener(pListener);
    }

    public final void setTreeRoot(DefaultMutableTreeNode pNode) {
        mTreeModel.setRoot(pNode);
    }

    public final void expandAll() {
        // With a null root the tree is left as it is.
        TreeNode lRoot = (TreeNode) mTree.getModel().getRoot();
        if (lRoot != null) {
            TreePath lPath = new TreePath(lRoot);
            applyExpansion(lPath, true);
        }
    }

    public final void collapseAll() {
        TreeNode lRoot = (TreeNode) mTree.getModel().getRoot();
        if (lRoot != null) {
            TreePath lPath = new TreePath(lRoot);
            applyExpansion(lPath, false);
        }
    }

    /**
     * Walks the subtree depth first and handles children before their parent; a leaf path does not
     * open, since expanding a leaf has no effect in JTree. When collapsing, the root is reopened
     * after every single collapse. For root R with child A whose child is B, the calls run on B,
     * A, then R, each followed by expanding R, so R ends open with A closed.
     */
    private void applyExpansion(TreePath pPath, boolean pExpanded) {
        TreeNode lNode = (TreeNode) pPath.getLastPathComponent();
        if (lNode.getChildCount() >= 0) {
            Enumeration lItem = lNode.children();
            while (lItem.hasMoreElements()) {
                TreeNode lChild = (TreeNode) lItem.nextElement();
                TreePath lPathNext = pPath.pathByAddingChild(lChild);
                applyExpansion(lPathNext, pExpanded);
            }
        }
        if (pExpanded) {
            mTree.expandPath(pPath);
        } else {
            mTree.collapsePath(pPath);
            // keep the root itself expanded after collapsing
            TreeNode lRoot = (TreeNode) mTree.getModel().getRoot();
            mTree.expandPath(new TreePath(lRoot));
        }
    }
}
