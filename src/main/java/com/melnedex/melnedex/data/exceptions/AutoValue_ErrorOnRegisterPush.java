/*
 * Concrete push-registration error and its Moshi adapter, which maps the JSON keys "device_id" and
 * "registration_id" to the deviceId and registrationId lists. Missing keys, explicit nulls and
 * unknown keys all leave a field null. toJson writes only the non-null lists, so an error written
 * and read back has the same lists.
 */
package com.melnedex.melnedex.data.exceptions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_ErrorOnRegisterPush extends $AutoValue_ErrorOnRegisterPush {

  AutoValue_ErrorOnRegisterPush(
      List<String> deviceId,
      List<String> registrationId) {
    super(deviceId, registrationId);
  }

  public static JsonAdapter<ErrorOnRegisterPush> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ErrorOnRegisterPush> {

    private final JsonAdapter<List<String>> deviceIdAdapter;
    private final JsonAdapter<List<String>> registrationIdAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Both adapters handle List<String> and are resolved once per adapter instance.
      this.deviceIdAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
      this.registrationIdAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public ErrorOnRegisterPush fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<String> deviceId = null;
      List<String> registrationId = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // For example, {"device_id":["x"],"registration_id":null} yields deviceId ["x"] and
        // registrationId null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // Only the exact snake_case keys match; a camelCase "deviceId" key falls to the default
        // branch and is ignored.
        switch (_name) {
          case "device_id": {
            deviceId = deviceIdAdapter.fromJson(reader);
            break;
          }
          case "registration_id": {
            registrationId = registrationIdAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ErrorOnRegisterPush(deviceId, registrationId);
    }

    @Override
    public void toJson(JsonWriter writer, ErrorOnRegisterPush object) throws IOException {
      writer.beginObject();
      // Each list is written under its snake_case key only when it is non-null.
      if (object.deviceId() != null) {
        writer.name("device_id");
        deviceIdAdapter.toJson(writer, object.deviceId());
      }
      if (object.registrationId() != null) {
        writer.name("registration_id");
        registrationIdAdapter.toJson(writer, object.registrationId());
      }
      writer.endObject();
    }

  }

}
