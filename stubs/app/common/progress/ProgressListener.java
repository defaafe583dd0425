// Stand-in for the app's shared progress interface (app.common), which is not part of this library:
// only the members that words.grid calls.
package app.common.progress;

/**
 * Hears how far a long job has come.
 */
public interface ProgressListener {
    void setMax(int max);

    /**
     * Returns false to ask the job to stop; a dictionary load then ends and returns false.
     */
    boolean setProgress(int progress);
}
