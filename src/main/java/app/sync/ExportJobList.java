package app.sync;

import java.util.ArrayList;

/**
 * Contains a list of {@link ExportJob}.
 */
public final class ExportJobList extends ArrayList<ExportJob> {
}
