/*
 * Concrete registration error and its Moshi adapter. fromJson walks one JSON object and sends each
 * of "name", "email" and "password" to a list-of-strings adapter. It skips any other key and any
 * null value, then builds the error from what it found. toJson writes back only the non-null
 * lists.
 */
package com.melnedex.melnedex.data.exceptions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_ErrorOnRegister extends $AutoValue_ErrorOnRegister {

  AutoValue_ErrorOnRegister(
      List<String> name,
      List<String> email,
      List<String> password) {
    super(name, email, password);
  }

  public static JsonAdapter<ErrorOnRegister> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ErrorOnRegister> {

    private final JsonAdapter<List<String>> nameAdapter;
    private final JsonAdapter<List<String>> emailAdapter;
    private final JsonAdapter<List<String>> passwordAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Three adapters for the same List<String> type, one per field, each resolved once when the
      // adapter is built.
      this.nameAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
      this.emailAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
      this.passwordAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public ErrorOnRegister fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<String> name = null;
      List<String> email = null;
      List<String> password = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is skipped, so its field keeps its null default, the same as a missing key.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // A key given twice is read twice and the later value wins: {"name":["a"],"name":["b"]}
        // gives name ["b"].
        switch (_name) {
          case "name": {
            name = nameAdapter.fromJson(reader);
            break;
          }
          case "email": {
            email = emailAdapter.fromJson(reader);
            break;
          }
          case "password": {
            password = passwordAdapter.fromJson(reader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested objects included.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ErrorOnRegister(name, email, password);
    }

    @Override
    public void toJson(JsonWriter writer, ErrorOnRegister object) throws IOException {
      writer.beginObject();
      // Null lists are left out rather than written as JSON null; the reader treats both forms
      // alike.
      if (object.name() != null) {
        writer.name("name");
        nameAdapter.toJson(writer, object.name());
      }
      if (object.email() != null) {
        writer.name("email");
        emailAdapter.toJson(writer, object.email());
      }
      if (object.password() != null) {
        writer.name("password");
        passwordAdapter.toJson(writer, object.password());
      }
      writer.endObject();
    }

  }

}
