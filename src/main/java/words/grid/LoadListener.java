package words.grid;

import app.common.progress.ProgressListener;

/**
 * Also told of each word after it is added to the dictionary.
 */
public interface LoadListener extends ProgressListener {
    void onWordLoaded(String word); // word loaded from source
}
