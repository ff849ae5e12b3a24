package app.sync;

/**
 * Change sets holder
 */
public final class ChangeSets {
	/**
	 * Each list starts empty and is never reassigned, so references from the getters stay valid.
	 * The add methods do not check whether a job is already in another list.
	 */
	private ExportJobList added = new ExportJobList();
	private ExportJobList removed = new ExportJobList();
	private ExportJobList modified = new ExportJobList();
	private ExportJobList renamed = new ExportJobList();
	private ExportJobList skipped = new ExportJobList();

	public final ExportJobList getAdded() {
		return this.added;
	}
	public final void addAdded(ExportJob job) {
		this.added.add(job);
	}

	public final ExportJobList getRemoved() {
		return this.removed;
	}
	public final void addRemoved(ExportJob job) {
		this.removed.add(job);
	}

	public final ExportJobList getModified() {
		return this.modified;
	}
	public final void addModified(ExportJob job) {
		this.modified.add(job);
	}

	public final ExportJobList getRenamed() {
		return this.renamed;
	}
	public final void addRenamed(ExportJob job) {
		this.renamed.add(job);
	}
	
	public final ExportJobList getSkipped() {
		return this.skipped;
	}
	public final void addSkipped(ExportJob job) {
		this.skipped.add(job);
	}
}
