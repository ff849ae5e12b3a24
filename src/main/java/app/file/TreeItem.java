/*
 * Record for one node of a tree. Each item points to its parent and carries a name, path, label
 * and depth level. It also holds a FileIndex of files and a link to a Swing
 * DefaultMutableTreeNode. All fields start unset and are filled through setters.
 */
package app.file;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeItem {
    private TreeItem parent;
    private String name;
    private String path;
    private String label;
    private int level;
    private FileIndex cache;
    private DefaultMutableTreeNode node;

    public final String getName() {
        return this.name;
    }

    public final void setName(String s) {
        this.name = s;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String s) {
        this.path = s;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    public final TreeItem getParent() {
        return parent;
    }

    public final void setParent(TreeItem p) {
        this.parent = p;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String l) {
        this.label = l;
    }

    public final FileIndex getCache() {
        return cache;
    }

    public final void setCache(FileIndex c) {
        // A null argument installs a fresh empty index, so getCache never returns null after any
        // setCache call, though it can before one.
        if (c != null) {
            this.cache = c;
        } else {
            this.cache = new FileIndex();
        }
    }

    public final DefaultMutableTreeNode getNode() {
        return this.node;
    }

    public final void setNode(DefaultMutableTreeNode n) {
        this.node = n;
    }
}
