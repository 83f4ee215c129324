/*
 * Holds the outcome of one verification run: an overall rough state, the set of fine-grained
 * checks that passed, and the enum class those checks come from.
 */
package verifynetwork;

import java.util.Set;

import state.ERoughCheckState;

public class VerificationResult<T extends Enum<T>> {
  private final ERoughCheckState rough;
  private final Set<T> fine;
  private final Class<T> type;

  public VerificationResult(final ERoughCheckState rough, final Set<T> fine,
      Class<T> type) {
    this.rough = rough;
    // The caller's set is stored by reference, so later changes to it show through getFine.
    this.fine = fine;
    this.type = type;
  }

  public Set<T> getFine() {
    return this.fine;
  }

  public ERoughCheckState getRough() {
    return this.rough;
  }

  public Class<T> getType() {
    return this.type;
  }

}
