/*
 * Lookup outcomes; WordAndPrefix is a word that also begins longer words.
 */
package words.grid;

/**
 * What a dictionary knows of a string: nothing, the start of longer words, a word, or both.
 */
public enum WordMatch {
    None, Prefix, Word, WordAndPrefix
}
