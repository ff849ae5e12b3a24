/*
 * Groups export jobs into five lists: added, replaced, renamed, added-converted and
 * replaced-converted. Each list is created with the holder and never reassigned, so the getters
 * hand out the live list and the add methods append to it. A caller that changes a returned list
 * changes the holder's contents.
 */
package app.sync;

/**
 * Change sets holder
 */
public final class ChangeSets {
	/**
	 * Every list starts empty when the holder is constructed.
	 */
	private ExportJobList added = new ExportJobList();
	private ExportJobList replacedConverted = new ExportJobList();
	private ExportJobList renamed = new ExportJobList();
	private ExportJobList addedConverted = new ExportJobList();
	private ExportJobList replaced = new ExportJobList();

	public final ExportJobList getAdded() {
		return this.added;
	}
	public final void addAdded(ExportJob job) {
		this.added.add(job);
	}

	public final ExportJobList getReplacedConverted() {
		return this.replacedConverted;
	}
	public final void addReplacedConverted(ExportJob job) {
		this.replacedConverted.add(job);
	}

	public final ExportJobList getRenamed() {
		return this.renamed;
	}
	public final void addRenamed(ExportJob job) {
		this.renamed.add(job);
	}

	public final ExportJobList getAddedConverted() {
		return this.addedConverted;
	}
	public final void addAddedConverted(ExportJob job) {
		this.addedConverted.add(job);
	}
	
	public final ExportJobList getReplaced() {
		return this.replaced;
	}
	public final void addReplaced(ExportJob job) {
		this.replaced.add(job);
	}
}
