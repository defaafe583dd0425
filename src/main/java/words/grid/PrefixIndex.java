package words.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* An index that keeps strings indexed by first and second
* letters.
*/
public class PrefixIndex implements WordIndex
{
    /**
     * First letter, then second letter, leads to a sorted list of every word starting with those
     * two letters.
     */
    protected Map<Character,Map<Character,List<String>>> data;

    public PrefixIndex() {
        data = new HashMap<Character,Map<Character,List<String>>>();
    }

    @Override
    public void add(String word) {
        // Words need at least two letters; validate in WordDictionary enforces that minimum.
        Character first = word.charAt(0);
        Map<Character,List<String>> secondSet = data.get(first);
        if (secondSet==null) {
            secondSet = new HashMap<Character,List<String>>();
            data.put(first,secondSet);
        }
        Character second = word.charAt(1);
        List<String> words = secondSet.get(second);
        if (words==null) {
            words = new ArrayList<String>();
            secondSet.put(second,words);
        }
        // Inserting at the binary-search point keeps each list sorted, which lookup relies on. A
        // word already present is held again beside itself.
        int idx = Collections.binarySearch(words,word);
        words.add(idx<0 ? -idx-1 : idx,word);
    }

    /**
     * Lookup a word.
     *
     * @param word the word or prefix to look up
     * @return result
     */
    @Override
    public WordMatch lookup(String word) {

        // first check: does it have prefix?
        int len = word.length();
        // word must not be empty.
        Map<Character,List<String>> secondSet = data.get(word.charAt(0));
        if (secondSet==null) {
            return WordMatch.None;
        }
        if (len==1) {
            return WordMatch.Prefix;
        }

        // prefix yes - does it have the word?
        List<String> words = secondSet.get(word.charAt(1));
        if (words==null) {
            return WordMatch.None;
        }
        if (len==2) {
            // any other word in the list extends this one
            int index = Collections.binarySearch(words, word);
            if (index >= 0) {
                return words.size()==1 ? WordMatch.Word : WordMatch.WordAndPrefix;
            } else {
                // Emptied lists are removed, so a present list always holds longer words that
                // extend this one.
                return WordMatch.Prefix;
            }
        }

        // 3rd letter index
        int index = Collections.binarySearch(words,word);
        boolean hasRoot = index>=0;
        if (hasRoot) {
            // Skip the exact match so it isn't counted as its own extension.
            index++;
        } else {
            index=-index-1;
        }
        boolean hasPrefix = false;
        char c3 = word.charAt(2);
        String tail = word.substring(2);
        while (index<words.size()) {
            String w = words.get(index++);
            if (w.length()==2)
                continue; // length-two words sort before all others
            if (w.charAt(2)!=c3) {
                // Past the run sharing the third letter, no later entry can extend the word.
                break;
            }
            if (w.startsWith(tail,2)) {
                hasPrefix = true;
                break;
            }
        }
        if (hasPrefix && hasRoot) {
            return WordMatch.WordAndPrefix;
        } else if (hasPrefix) {
            return WordMatch.Prefix;
        } else if (hasRoot) {
            return WordMatch.Word;
        } else {
            return WordMatch.None;
        }
    }

    @Override
    public void remove(String word) {
        Character first = word.charAt(0);
        Map<Character,List<String>> secondSet = data.get(first);
        if (secondSet==null) {
            return;
        }
        Character second = word.charAt(1);
        List<String> words = secondSet.get(second);
        if (words==null) {
            return;
        }
        // Removes one occurrence. Empty lists and maps are dropped, so lookup then reports None
        // for that start.
        words.remove(word);
        if (words.size()==0) {
            secondSet.remove(second);
            if (secondSet.size()==0) {
                data.remove(first);
            }
        }
    }
}
