/*
 * Russian-alphabet dictionary. It supplies the difficulty table, letter weights split into vowels,
 * consonants and a third group, the vowel and validity tests built on those tables, and the
 * mapping from the ASCII letter codes of the compressed word list to Cyrillic letters. Words and
 * lookups come from WordDictionary and the WordIndex passed in.
 */
package words.grid;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RussianDictionary extends WordDictionary {

    // Level config

    private static final LevelConfig[] levelTable = new LevelConfig[] {
            null,
            null,
            new LevelConfig( 4, 3,0, 3, 0),
            new LevelConfig(13, 6,3, 3, 3),
            new LevelConfig(17, 9, 3, 6, 3),
            new LevelConfig(17,10,3, 9, 3),
            new LevelConfig(17,10,3, 9, 3),
    };

    // Letter distributions

    private static final Map<Character, Float> vowelFrequencies;
    /**
     * randomLetter draws only from the vowel and consonant tables. Letters kept in signFrequencies
     * still pass isValidLetter and appear in letterFrequencies, so they reach a board only through
     * a fitted word or bestLetter.
     */
    private static final Map<Character, Float> consonantFrequencies;
    private static final Map<Character, Float> signFrequencies;

    static {

        // TreeMap keeps keys in char order, so weightedRandomLetter walks them in a fixed order
        // and the same draw always yields the same letter.
        vowelFrequencies = new TreeMap<Character,Float>();
        consonantFrequencies = new TreeMap<Character,Float>();
        signFrequencies = new TreeMap<Character,Float>();

        vowelFrequencies.put('а',7.5f);
        vowelFrequencies.put('э',0.36f); // эльдорадо
        vowelFrequencies.put('ы',2.36f);
        vowelFrequencies.put('у',2.22f);
        vowelFrequencies.put('о',11.07f);
        vowelFrequencies.put('я',1.96f);
        vowelFrequencies.put('е',8.5f);
        vowelFrequencies.put('ё',0.2f);
        vowelFrequencies.put('ю',0.47f);
        vowelFrequencies.put('и',7.09f);

        consonantFrequencies.put('б',2.01f);
        consonantFrequencies.put('в',4.33f);
        consonantFrequencies.put('г',1.72f);
        consonantFrequencies.put('д',3.09f);
        consonantFrequencies.put('ж',1.01f);
        consonantFrequencies.put('з',1.48f);
        consonantFrequencies.put('к',3.3f);
        consonantFrequencies.put('л',4.96f);
        consonantFrequencies.put('м',3.1f);
        consonantFrequencies.put('н',6.7f);
        consonantFrequencies.put('п',2.47f);
        consonantFrequencies.put('р',4.33f);
        consonantFrequencies.put('с',4.97f);
        consonantFrequencies.put('т',5.97f);
        signFrequencies.put('ф',0.21f); // фиорд
        consonantFrequencies.put('х',0.95f);
        signFrequencies.put('ц',0.39f); // цевье
        consonantFrequencies.put('ч',1.4f);
        consonantFrequencies.put('ш',0.72f);
        consonantFrequencies.put('щ',0.3f);
        consonantFrequencies.put('й',1.21f);
        signFrequencies.put('ь',1.84f);
        signFrequencies.put('ъ',0.02f);
    }

    public RussianDictionary(WordIndex index) {
        super(index);
    }

    @Override
    public Character randomLetter(boolean isVowel) {
        // true draws a vowel by weight, false a consonant.
        return weightedRandomLetter(isVowel?vowelFrequencies:consonantFrequencies);
    }

    @Override
    public Map<Character, Float> letterFrequencies() {
        // A new HashMap on each call, so callers may change it without touching the static tables.
        // No letter sits in two tables, so no weight is overwritten.
        Map<Character,Float> freq = new HashMap<Character,Float>();
        freq.putAll(vowelFrequencies);
        freq.putAll(consonantFrequencies);
        freq.putAll(signFrequencies);
        return freq;
    }

    @Override
    public boolean isValidLetter(char ch) {
        return vowelFrequencies.containsKey(ch) || consonantFrequencies.containsKey(ch) || signFrequencies.containsKey(ch);
    }

    @Override
    public boolean isVowel(Character character) {
        return vowelFrequencies.containsKey(character);
    }

    @Override
    protected char transliterate(char ch) {
        // Case matters: a lowercase and an uppercase code map to different letters. Any code
        // outside the table throws IllegalArgumentException, which ends loadBinary.
        switch (ch) {
        case 'a':
            return 'а';
        case 'b':
            return 'б';
        case 'v':
            return 'в';
        case 'g':
            return 'г';
        case 'd':
            return 'д';
        case 'j':
            return 'й';
        case 'z':
            return 'з';
        case 'i':
            return 'и';
        case 'k':
            return 'к';
        case 'l':
            return 'л';
        case 'm':
            return 'м';
        case 'n':
            return 'н';
        case 'o':
            return 'о';
        case 'p':
            return 'п';
        case 'r':
            return 'р';
        case 's':
            return 'с';
        case 't':
            return 'т';
        case 'y':
            return 'у';
        case 'f':
            return 'ф';
        case 'x':
            return 'х';
        case 'c':
            return 'ц';
        case 'C':
            return 'ч';
        case 'w':
            return 'ш';
        case 'W':
            return 'щ';
        case 'X':
            return 'ь';
        case 'I':
            return 'ы';
        case 'L':
            return 'ъ';
        case 'e':
            return 'е';
        case 'E':
            return 'ё';
        case 'F':
            return 'э';
        case 'Z':
            return 'ж';
        case 'U':
            return 'ю';
        case 'R':
            return 'я';
        default:
            throw new IllegalArgumentException("invalid char");
        }
    }

    @Override
    public LevelConfig[] levels() {
        // The shared static array itself; entries 0 and 1 are null, so only difficulties 2 to 6
        // have a config.
        return levelTable;
    }
}
