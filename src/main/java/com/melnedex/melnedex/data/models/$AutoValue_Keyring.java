/*
 * Converts Keyring values to and from JSON objects with an id and a name field through Moshi. It
 * sits between the abstract $$AutoValue_Keyring base and the concrete AutoValue_Keyring, which
 * reading builds. The adapter looks up its two field adapters once, when it is constructed, and
 * reuses them for every read and write.
 */
package com.melnedex.melnedex.data.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Keyring extends $$AutoValue_Keyring {

  $AutoValue_Keyring(
      long id,
      String name) {
    super(id, name);
  }

  public static JsonAdapter<Keyring> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  
  public static final class MoshiJsonAdapter extends JsonAdapter<Keyring> {
    
    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<String> nameAdapter;
    
    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(long.class);
      this.nameAdapter = moshi.adapter(String.class);
    }
    
    @Override public Keyring fromJson(JsonReader reader) throws IOException {
      long id = 0L;
      String name = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is skipped, so the field keeps its default. The id stays 0 and the name
        // stays null, the same as when the key is absent.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id": {
            id = idAdapter.fromJson(reader);
            break;
          }
          case "name": {
            name = nameAdapter.fromJson(reader);
            break;
          }
          default: {
            // Unknown keys are consumed and ignored, so the reader stays positioned on the next
            // name.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_Keyring(id, name);
    }
    
    @Override public void toJson(JsonWriter writer, Keyring object) throws IOException {
      writer.beginObject();
      writer.name("id");
      idAdapter.toJson(writer, object.id());
      writer.name("name");
      nameAdapter.toJson(writer, object.name());
      writer.endObject();
    }
  }

}
