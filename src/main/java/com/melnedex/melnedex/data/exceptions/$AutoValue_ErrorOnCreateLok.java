/*
 * Gives the create error value semantics: it stores the nullable description list and bases
 * equality and hashing on that list alone, not on exception identity.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_ErrorOnCreateLok extends ErrorOnCreateLok {

  private final List<String> description;

  $AutoValue_ErrorOnCreateLok(
      @Nullable List<String> description) {
    this.description = description;
  }

  @Nullable
  @Override
  public List<String> description() {
    return description;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ErrorOnCreateLok through its accessor, so two errors with equal lists
    // are equal; null matches only null.
    if (o instanceof ErrorOnCreateLok) {
      ErrorOnCreateLok that = (ErrorOnCreateLok) o;
      return ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null description the hash is 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    return h;
  }

}
