/*
 * Orders clusters by ascending significance, so sorting puts the least significant cluster first;
 * equal significance compares as zero.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.util.Comparator;

class Cluster2Comparator implements Comparator<Cluster2> {

  @Override
  public int compare(Cluster2 o1, Cluster2 o2) {
    if (o1.getSignificance() < o2.getSignificance()) {
      return -1;
    } else if (o1.getSignificance() > o2.getSignificance()) {
      return 1;
    } else {
      return 0;
    }
  }

}
