/*
 * Base for a language dictionary: words are bucketed by length for random picks and also added to
 * a WordIndex that answers word and prefix lookups. load reads a stream either as plain lines or
 * in the compressed format, and every word goes through loadWord and insertWord into both stores.
 * Subclasses supply the alphabet, letter weights, levels and transliteration.
 */
package words.grid;

import app.common.util.RandomUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WordDictionary {

    public enum ValidationResult {
        VALID,TOO_SHORT,TOO_LONG,INVALID_CHARACTER
    }

    /**
     * Slot n holds the words of length n, or null when there are none. Its 37 slots cover lengths
     * 0 to 36, matching validate's upper limit; a longer word passed to insertWord runs past the
     * end.
     */
    protected List<String>[] wordsByLength;
    protected WordIndex index;
    protected Charset charset;
    protected LoadListener loadListener;

    public WordDictionary(WordIndex wordIndex) {
        index = wordIndex;
        wordsByLength = new ArrayList[37];
        // ISO-8859-1 turns each byte into one char from 0 to 255, so loadBinary can XOR the raw
        // byte values.
        charset = Charset.forName("ISO-8859-1");
    }

    /**
     * Picks a key with a chance of its weight over the total, so a key of weight 0 is never drawn
     * while another has weight. Returns null only for an empty map.
     */
    public static Character weightedRandomLetter(Map<Character, Float> frequencies) {
        double total = 0;
        Character selected = null;
        for(Float v : frequencies.values()) {
            total+=v;
        }
        // With weights {a:1, b:3} the total is 4; a target of 2.5 passes a (cumulative 1) and
        // stops at b (cumulative 4).
        double target = total*RandomUtil.random().nextDouble();
        double cumulative = 0;
        for(Map.Entry<Character, Float> e : frequencies.entrySet()) {
            selected = e.getKey();
            cumulative+=e.getValue();
            if (target<cumulative)
                break;
        }
        return selected;
    }

    public abstract boolean isValidLetter(char ch);

    public abstract boolean isVowel(Character character);

    public abstract Character randomLetter(boolean isVowel);

    public String randomWord(int length) {
        List<String> wordsAtLength = wordsByLength[length];
        if (wordsAtLength==null) {
            return null;
        }
        return wordsAtLength.get(RandomUtil.random().nextInt(wordsAtLength.size()));
    }

    /**
     * Length is minLength plus 0 to range-1, so minLength 6 with range 3 gives 6, 7 or 8. A range
     * of 0 or less gives exactly minLength.
     */
    public String randomWordInRange(int minLength,int range) {
        int len = minLength;
        if (range>0)
            len += RandomUtil.random().nextInt(range);
        return randomWord(len);
    }

    public abstract LevelConfig[] levels();
    public abstract Map<Character, Float> letterFrequencies();

    public ValidationResult validate(String word) {
        if (word.length()<2) {
            return ValidationResult.TOO_SHORT;
        }
        if (word.length()>36) {
            return ValidationResult.TOO_LONG;
        }
        for (int i=0; i<word.length(); ++i) {
            if (!isValidLetter(word.charAt(i))) {
                return ValidationResult.INVALID_CHARACTER;
            }
        }
        return ValidationResult.VALID;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    /**
     * bpos counts the chars of each line plus one for its terminator, as the progress value. When
     * setProgress returns false, loading stops with false and words already read stay loaded.
     */
    protected boolean loadLines(BufferedReader reader) throws IOException {

        // ASCII word list, line separated

        int bpos = 0;
        for (;;) {

            String line = reader.readLine();
            if (line==null) break;
            bpos += line.length()+1;
            if (loadListener!=null) {
                if (!loadListener.setProgress(bpos)) {
                    return false;
                }
            }
            loadWord(line);
        }
        return true;
    }

    public boolean load(InputStream in) throws IOException {
        // a leading '0' marks the compressed format
        if (loadListener!=null) {
            loadListener.setMax(in.available());
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(in,charset));
        // The mark lets reset undo the one-char peek when the stream is not compressed.
        r.mark(1);
        if (r.read()=='0') {
            return loadBinary(r);
        } else {
            r.reset();
            return loadLines(r);
        }
    }

    protected void loadWord(String word) {
        insertWord(word);
        if (loadListener!=null) {
            loadListener.onWordLoaded(word);
        }
    }

    /**
     * bpos starts at 1 to count the marker char read by load. Each terminator first reports
     * progress and emits the word built so far; at stream end that final word is emitted before
     * the loop stops. buf holds 256 chars.
     */
    protected boolean loadBinary(BufferedReader in) throws IOException {

        // compressed wordlist: bytes are XORed with 0x31; a value below 0x41 ends
        // the current word and the next word keeps (value-1) leading chars of it

        char[] buf = new char[256];
        int bpos = 1;
        int blen = 0;

        for (;;) {
            int b = 0x31^in.read();
            ++bpos;

            if (b>=0x41) {
                buf[blen++] = transliterate((char)b);
            } else {
                if (loadListener!=null) {
                    if (!loadListener.setProgress(bpos)) {
                        return false;
                    }
                }
                loadWord(String.copyValueOf(buf, 0, blen));
                if (b==-50) break; // end of stream (-1 ^ 0x31)
                // A terminator value of 3 keeps the first two chars of the word just emitted as
                // the start of the next one; a value of 1 starts the next word empty.
                blen = b-1;
            }
        }
        return true;
    }

    protected char transliterate(char ch) {
        return ch;
    }

    public void insertWord(String word) {
        int len = word.length();
        List<String> list = wordsByLength[len];
        if (list==null) {
            list = new ArrayList<String>();
            wordsByLength[len] = list;
        }
        list.add(word);
        index.add(word);
    }

    /**
     * List.remove drops one occurrence; an emptied bucket is set back to null so randomWord
     * returns null for that length.
     */
    public void removeWord(String word) {
        int len = word.length();
        List<String> list = wordsByLength[len];
        if (list!=null) {
            list.remove(word);
            if (list.size()==0) {
                wordsByLength[len] = null;
            }
        }
        index.remove(word);
    }

    public boolean isWord(String word) {
        WordMatch result = lookup(word);
        return result== WordMatch.Word || result== WordMatch.WordAndPrefix;
    }

    protected WordMatch lookup(String word) {
        return index.lookup(word);
    }


}
