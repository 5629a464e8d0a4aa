/*
 * Concrete create error plus the Moshi adapter that reads it from and writes it to JSON. The
 * reader keeps only the "description" key, skips every other key, and treats an explicit null the
 * same as a missing key. The writer leaves out a null description, so either form reads back as
 * null.
 */
package com.melnedex.melnedex.data.exceptions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_ErrorOnCreateLok extends $AutoValue_ErrorOnCreateLok {

  AutoValue_ErrorOnCreateLok(
      List<String> description) {
    super(description);
  }

  public static JsonAdapter<ErrorOnCreateLok> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ErrorOnCreateLok> {

    private final JsonAdapter<List<String>> descriptionAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The list adapter is looked up once per adapter instance and reused for every read and
      // write.
      this.descriptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public ErrorOnCreateLok fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<String> description = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null is consumed here, so the list adapter never sees it and description
        // stays null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "description": {
            description = descriptionAdapter.fromJson(reader);
            break;
          }
          default: {
            // Unknown keys are skipped, so {"detail": "x"} yields an error with a null
            // description.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ErrorOnCreateLok(description);
    }

    @Override
    public void toJson(JsonWriter writer, ErrorOnCreateLok object) throws IOException {
      writer.beginObject();
      if (object.description() != null) {
        writer.name("description");
        descriptionAdapter.toJson(writer, object.description());
      }
      writer.endObject();
    }

  }

}
