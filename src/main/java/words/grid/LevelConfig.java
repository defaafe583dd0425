package words.grid;

/**
 * One entry per difficulty level. The base lengths get a random extra below the range value, and a
 * null secondWordLength skips the second word.
 */
public class LevelConfig {

    public final int targetWords;   // minimum number of words the grid should contain
    public final Integer firstWordLength;    // first word will be at least this many chars
    public final Integer firstWordRange;     // random extra length for the first word
    public final Integer secondWordLength;   // if not null, a second word of at least this many chars
    public final Integer secondWordRange;    // is fitted into the grid, with this random extra length.

    public LevelConfig(int targetWords, Integer firstWordLength, Integer firstWordRange, Integer secondWordLength, Integer secondWordRange) {
        this.targetWords = targetWords;
        this.firstWordLength = firstWordLength;
        this.firstWordRange = firstWordRange;
        this.secondWordLength = secondWordLength;
        this.secondWordRange = secondWordRange;
    }

}
