/*
 * Orders token pairs by the position of their primary token in a priority list; a token absent
 * from the list gets index -1 and sorts ahead of all listed ones.
 */
package adapters;

import java.util.Comparator;
import java.util.List;

import app.api.model.TokenPair;

public class IndexComparator implements Comparator{
    public final List order;
    public IndexComparator(PairTokenAdapter adp,List order) {
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        TokenPair pair1 = (TokenPair) o1;
        TokenPair pair2 = (TokenPair) o2;
        return Integer.compare(order.indexOf(pair1.getPrimaryToken()), order.indexOf(pair2.getPrimaryToken()));
    }
}
