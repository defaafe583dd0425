package words.grid;

import app.common.util.RandomUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* A word picker is a class used to select one word at random from a list of words.
* The heuristic used favours the longest words in the list.
*/
public class WordPicker
{
    /**
     * nextInt needs maxIndex above zero; the result lies from 0 to maxIndex-1.
     */
    protected int randomIndex(int maxIndex) {
        return RandomUtil.random().nextInt(maxIndex);
    }

	/**
	* Picks a single word at random from a list of possible candidates
	* 
	* @param candidates a collection of possible candidates
	* @param used a collection of strings that have been used already
	* @return a single String result, or null
	*/
	public String pickCandidate(Collection<String> candidates, Collection<String> used)
	{
		List<String> sorted = new ArrayList<String>(candidates);
		
		// Drops every copy of a used word.
		sorted.removeAll(used);
		if (sorted.isEmpty()) { return null; }
		
		//Sort in descending order of length
		Collections.sort(sorted,new Comparator<String>() {
            public int compare(String s1,String s2) {
                if (s1.length()==s2.length()) {
                    // Equal lengths fall back to alphabetical order, so the top two are well
                    // defined.
                    return s1.compareTo(s2);
                }
                return s2.length()-s1.length();
            }
        });

		//Now pick a word at random from the top two
		return sorted.get(randomIndex(Math.min(sorted.size(), 2)));
	}
}
