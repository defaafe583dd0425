/*
 * Tests RussianDictionary over a PrefixIndex. They cover loading the compressed sample.dic
 * resource and plain text, what a LoadListener hears and how it cancels a load, the length and
 * letter limits of validate, how lookup classifies strings, inserting and removing words (repeats
 * included), and random draws of words, letters and weighted letters. sample() is shared with
 * GridTest, so those tests run on the same word list.
 */
package words.grid;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.*;

public class DictionaryTest {

    /**
     * Fails the calling test if load reports false, then closes the stream, since load is not
     * shown closing it.
     */
    static RussianDictionary sample() throws IOException {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        InputStream in = DictionaryTest.class.getResourceAsStream("/sample.dic");
        assertTrue(dictionary.load(in));
        in.close();
        return dictionary;
    }

    /** Records what a load tells it; setProgress answers keepGoing. */
    static class Recorder implements LoadListener {
        /**
         * Fixed for the object's life; false makes the first setProgress call cancel the load.
         */
        final boolean keepGoing;
        /**
         * max starts at -1, so a test can tell that setMax was never called.
         */
        int max = -1, progressCalls;
        final List<String> words = new ArrayList<String>();

        Recorder(boolean keepGoing) { this.keepGoing = keepGoing; }
        public void setMax(int max) { this.max = max; }
        public boolean setProgress(int progress) { ++progressCalls; return keepGoing; }
        public void onWordLoaded(String word) { words.add(word); }
    }

    @Test
    public void loadsCompressedListAndTellsListener() throws IOException {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        Recorder listener = new Recorder(true);
        dictionary.setLoadListener(listener);
        assertTrue(dictionary.load(getClass().getResourceAsStream("/sample.dic")));
        // setMax gets 245 while 49 words arrive with one setProgress call each, so the maximum is
        // not the word count.
        assertEquals(245, listener.max);
        assertEquals(49, listener.words.size());
        assertEquals(49, listener.progressCalls);
        assertTrue(listener.words.contains("велосипедист"));
        assertTrue(dictionary.isWord("да"));
        assertTrue(dictionary.isWord("карандаш"));
        assertTrue(dictionary.isWord("производство"));
        // A longer string built on a listed word is not accepted as a word.
        assertFalse(dictionary.isWord("карандашы"));
    }

    @Test
    public void listenerCancelsLoad() throws IOException {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        Recorder listener = new Recorder(false);
        dictionary.setLoadListener(listener);
        // When setProgress answers false, load returns false before any word reaches onWordLoaded,
        // and the index stays without the sample words.
        assertFalse(dictionary.load(getClass().getResourceAsStream("/sample.dic")));
        assertTrue(listener.words.isEmpty());
        assertFalse(dictionary.isWord("да"));

        // The same refusing listener stays attached, so this plain-text load is cancelled too and
        // "cat" never arrives.
        dictionary.load(new ByteArrayInputStream("cat\ndog\n".getBytes("ISO-8859-1")));
        assertFalse(dictionary.isWord("cat"));
    }

    @Test
    public void loadsPlainList() throws IOException {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        // With no listener set, newline-separated ISO-8859-1 text loads and load returns true.
        assertTrue(dictionary.load(new ByteArrayInputStream("cat\ncart\ndog\n".getBytes("ISO-8859-1"))));
        assertTrue(dictionary.isWord("cat"));
        assertTrue(dictionary.isWord("cart"));
        assertTrue(dictionary.isWord("dog"));
    }

    @Test
    public void validates() {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        // ё counts as a valid letter, and two letters are enough, while one is TOO_SHORT.
        assertEquals(WordDictionary.ValidationResult.VALID, dictionary.validate("ёж"));
        assertEquals(WordDictionary.ValidationResult.TOO_SHORT, dictionary.validate("я"));
        String longest = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяабв";
        // The full 33-letter alphabet plus "абв" makes 36 letters, which is accepted; the
        // 37-letter string on the next line is TOO_LONG.
        assertEquals(WordDictionary.ValidationResult.VALID, dictionary.validate(longest));
        assertEquals(WordDictionary.ValidationResult.TOO_LONG, dictionary.validate(longest + "г"));
        // One Latin letter in the middle is enough to make the whole string INVALID_CHARACTER.
        assertEquals(WordDictionary.ValidationResult.INVALID_CHARACTER, dictionary.validate("дoм")); // Latin o
    }

    @Test
    public void looksUpWordsAndPrefixes() {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        for (String word : new String[] { "до", "дом", "дома", "дно", "мы", "кот", "котёл" }) {
            dictionary.insertWord(word);
        }
        assertEquals(WordMatch.Word, dictionary.lookup("мы"));
        // "до" is a word and also begins "дом" and "дома", so it is both.
        assertEquals(WordMatch.WordAndPrefix, dictionary.lookup("до"));
        assertEquals(WordMatch.Prefix, dictionary.lookup("д"));
        assertEquals(WordMatch.Prefix, dictionary.lookup("ко"));
        assertEquals(WordMatch.None, dictionary.lookup("ж"));
        // "д" is a prefix, but no word continues with ж, so the longer string is None.
        assertEquals(WordMatch.None, dictionary.lookup("дж"));
        assertEquals(WordMatch.WordAndPrefix, dictionary.lookup("дом"));
        assertEquals(WordMatch.Word, dictionary.lookup("дома"));
        assertEquals(WordMatch.Word, dictionary.lookup("дно"));
        assertEquals(WordMatch.Prefix, dictionary.lookup("котё"));
        assertEquals(WordMatch.None, dictionary.lookup("дон"));
        // Going past the end of the longest word on a branch gives None, not Prefix.
        assertEquals(WordMatch.None, dictionary.lookup("домик"));
        assertTrue(dictionary.isWord("дом"));
        assertFalse(dictionary.isWord("ко"));

        dictionary.removeWord("дома");
        // Removing "дома" leaves "дом" a word that no longer begins any other word.
        assertEquals(WordMatch.Word, dictionary.lookup("дом"));
        dictionary.removeWord("мы");
        // "мы" was the only word starting with м, so removing it removes the prefix as well.
        assertEquals(WordMatch.None, dictionary.lookup("м"));
    }

    @Test
    public void addsAndRemovesWords() {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        dictionary.insertWord("жук");
        assertTrue(dictionary.isWord("жук"));
        assertEquals("жук", dictionary.randomWord(3));
        dictionary.removeWord("жук");
        assertFalse(dictionary.isWord("жук"));
        // randomWord returns null when no word has the requested length.
        assertNull(dictionary.randomWord(3));

        // A repeated word is held twice: one removal leaves it a word.
        dictionary.insertWord("жук");
        dictionary.insertWord("жук");
        dictionary.removeWord("жук");
        assertTrue(dictionary.isWord("жук"));
        assertEquals("жук", dictionary.randomWord(3));
    }

    @Test
    public void drawsWordsInRange() throws IOException {
        RussianDictionary dictionary = sample();
        for (int i=0; i<200; ++i) {
            // With arguments (6,3) every draw is a word of 6 to 8 letters.
            String word = dictionary.randomWordInRange(6,3);
            assertTrue(word, word.length()>=6 && word.length()<=8);
            assertTrue(dictionary.isWord(word));
        }
        // A range of 0 still yields a word of exactly the first length, 12; the sample has no
        // 13-letter word, so the next line gets null.
        assertEquals(12, dictionary.randomWordInRange(12,0).length());
        assertNull(dictionary.randomWord(13));
    }

    @Test
    public void drawsLetters() {
        RussianDictionary dictionary = new RussianDictionary(new PrefixIndex());
        for (int i=0; i<2000; ++i) {
            // Vowel draws always give vowels; consonant draws never give a vowel, always give a
            // valid letter, and never give ь, ъ, ф or ц.
            assertTrue(dictionary.isVowel(dictionary.randomLetter(true)));
            Character consonant = dictionary.randomLetter(false);
            assertFalse(dictionary.isVowel(consonant));
            assertTrue(dictionary.isValidLetter(consonant));
            assertFalse("ьъфц".indexOf(consonant)>=0);
        }
        Map<Character, Float> all = dictionary.letterFrequencies();
        assertTrue(all.containsKey('а') && all.containsKey('б') && all.containsKey('ь'));
        // All 33 letters have a frequency, ё included, even those that consonant draws leave out.
        assertEquals(33, all.size());
        assertFalse(dictionary.isValidLetter('d'));
    }

    @Test
    public void weightedLetterFollowsWeights() {
        Map<Character, Float> weights = new TreeMap<Character, Float>();
        weights.put('а', 1f);
        // A letter with weight 0 is never drawn.
        weights.put('б', 0f);
        for (int i=0; i<1000; ++i) {
            assertEquals(Character.valueOf('а'), WordDictionary.weightedRandomLetter(weights));
        }
        weights.put('б', 3f);
        int[] counts = new int[2];
        for (int i=0; i<4000; ++i) {
            ++counts[WordDictionary.weightedRandomLetter(weights)=='а' ? 0 : 1];
        }
        // With weights 1 and 3, 'а' is expected in a quarter of 4000 draws, about 1000, so the
        // test accepts 800 to 1200.
        assertTrue(counts[0] > 800 && counts[0] < 1200);
    }
}
