/*
 * Holds the registration error's three nullable message lists and bases equality and hashing on
 * them, not on exception identity.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_ErrorOnRegister extends ErrorOnRegister {

  private final List<String> name;
  private final List<String> email;
  private final List<String> password;

  $AutoValue_ErrorOnRegister(
      @Nullable List<String> name,
      @Nullable List<String> email,
      @Nullable List<String> password) {
    this.name = name;
    this.email = email;
    this.password = password;
  }

  @Nullable
  @Override
  public List<String> name() {
    return name;
  }

  @Nullable
  @Override
  public List<String> email() {
    return email;
  }

  @Nullable
  @Override
  public List<String> password() {
    return password;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorOnRegister) {
      ErrorOnRegister that = (ErrorOnRegister) o;
      // All three fields must match, each compared through the other object's accessor; a null
      // list equals only a null list.
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and xors in each field's hash in turn, name then email then password,
    // with int overflow wrapping. A null field adds 0, and the order of the fields changes the
    // result.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : password.hashCode();
    return h;
  }

}
