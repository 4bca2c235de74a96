/*
 * Holds a set of node indices as one unit the affinity code adds to clusters. Equality and hash
 * depend only on that set, so two modules with the same indices match as HashSet elements or map
 * keys.
 */
package jp.ac.drarorex.math.om.AffinityTable;

import java.util.HashSet;
import java.util.Set;

public class Module {
  private Set<Integer> setOfComponents = null;

  Module(int vertex) {
    this.setOfComponents = new HashSet<Integer>();
    this.setOfComponents.add(vertex);
  }

  /**
   * Copies s, so later changes to the caller's set do not reach this module.
   */
  public Module(Set<Integer> s) {
    this.setOfComponents = new HashSet<Integer>(s);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime
        * result
        + ((setOfComponents == null) ? 0 : setOfComponents.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Module other = (Module) obj;
    if (setOfComponents == null) {
      if (other.setOfComponents != null)
        return false;
    } else if (!setOfComponents.equals(other.setOfComponents))
      return false;
    return true;
  }

  /**
   * Returns the internal set, not a copy; changing it changes equals and hashCode for a module
   * already stored in a hash set.
   */
  public Set<Integer> getSetOfComponents() {
    return setOfComponents;
  }

  @Override
  public String toString() {
    return "Module: " + setOfComponents.toString();
  }
}
