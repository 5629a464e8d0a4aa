/*
 * Holds the push-registration error's nullable device id and registration id message lists, with
 * equality and hashing based on those two lists.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_ErrorOnRegisterPush extends ErrorOnRegisterPush {

  private final List<String> deviceId;
  private final List<String> registrationId;

  $AutoValue_ErrorOnRegisterPush(
      @Nullable List<String> deviceId,
      @Nullable List<String> registrationId) {
    this.deviceId = deviceId;
    this.registrationId = registrationId;
  }

  @Json(name = "device_id")
  @Nullable
  @Override
  public List<String> deviceId() {
    return deviceId;
  }

  @Json(name = "registration_id")
  @Nullable
  @Override
  public List<String> registrationId() {
    return registrationId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorOnRegisterPush) {
      ErrorOnRegisterPush that = (ErrorOnRegisterPush) o;
      // Both lists must match, and null matches only null. The other side is read through its
      // accessors, so any subclass can compare equal.
      return ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()))
           && ((this.registrationId == null) ? (that.registrationId() == null) : this.registrationId.equals(that.registrationId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // deviceId is mixed in before registrationId, so the order affects the hash.
    h ^= (deviceId == null) ? 0 : deviceId.hashCode();
    h *= 1000003;
    h ^= (registrationId == null) ? 0 : registrationId.hashCode();
    return h;
  }

}
