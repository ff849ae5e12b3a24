/*
 * Tracks how many items a process must handle, keeps tallies of done, ok, failed and skipped
 * items, and derives percentage shares for progress display. Setting or incrementing the count
 * recomputes step as 100 divided by count. setTotal then divides the current step by total to give
 * ratio, so setTotal has to be called after the count is final for ratio to use that step.
 */
package app.sync;

/**
 * Process counter
 */
public final class Counter {
	private int count; // Total count
	private int ok; // Ok count
	private int fail; // Failed count
	private int skip; // Skipped count
	private int done; // Processed count
	private float step; // Percent share of one counted item
	private int total; // Divisor for the ratio
	private float ratio; // Step divided by total

	public final int getCount() {
		return this.count;
	}
	public final void setCount(int value) {
		this.count = value;
		updateStep();
	}
	public final void incrementCount() {
		this.count += 1;
		updateStep();
	}
	public final void setTotal(int value) {
		this.total = value;
		// With step 25.0 and total 5, ratio becomes 5.0; a total of zero or less sets ratio to 0.
		if (this.total > 0) this.ratio = (this.step / this.total); else this.ratio = 0.0F;
	}
	public final int getDone() {
		return this.done;
	}
	public final void resetDone(int value) {
		this.done = 0;
	}
	public final void incrementDone() {
		this.done += 1;
	}
	public final float getStep() {
		return this.step;
	}

	private void updateStep() {
		// A count of 4 gives a step of 25.0; a count of 0 gives 0 instead of dividing by zero.
		if (this.count > 0) this.step = (100.0F / this.count); else this.step = 0.0F;
	}
	
	public final float getRatio() {
		return this.ratio;
	}
	
	public final int getOk() {
		return this.ok;
	}
	public final void resetOk(int i) {
		this.ok = 0;
	}
	
	public final int getFail() {
		return this.fail;
	}
	public final void resetFail(int i) {
		this.fail = 0;
	}
	
	public final int getSkip() {
		return this.skip;
	}
	public final void resetSkip(int i) {
		this.skip = 0;
	}
	public final void incrementSkip() {
		bumpSkip(1);
	}
	
	public final void addOk(int number) {
		this.ok += number;
	}
	
	public final void addFail(int number) {
		this.fail += number;
	}

	private void bumpSkip(int number) {
		this.skip += 1;
	}

	public Counter() {
		// Going through setCount also sets step to 0 for a new counter.
		setCount(0);
		this.done = 0;
		this.ok = 0;
		this.fail = 0;
		this.skip = 0;
	}
}
