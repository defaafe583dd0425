/*
 * A mutable word store whose lookup sorts any string into one of the four WordMatch cases.
 */
package words.grid;

/**
 * Holds the words of a dictionary and answers whether a string is a word, a prefix of one, or both.
 */
public interface WordIndex {
    void add(String word);

    WordMatch lookup(String word);

    void remove(String word);
}
