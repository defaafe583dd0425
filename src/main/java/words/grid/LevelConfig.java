package words.grid;

/**
 * One entry per difficulty level. The base lengths get a random extra below the range value, and a
 * null altRow skips the second word.
 */
public class LevelConfig {

    public final int targetWords;   // minimum number of words the grid should contain
    public final Integer startRow;  // first word will be at least this many chars
    public final Integer startCol;  // random extra length for the first word
    public final Integer altRow;    // if not null, a second word of at least this many chars
    public final Integer altCol;    // is fitted into the grid, with this random extra length.

    public LevelConfig(int targetWords, Integer startRow, Integer startCol, Integer altRow, Integer altCol) {
        this.targetWords = targetWords;
        this.startRow = startRow;
        this.startCol = startCol;
        this.altRow = altRow;
        this.altCol = altCol;
    }

}
