/*
 * Adds Moshi JSON support for Sharable. jsonAdapter hands out an adapter that reads an object with
 * "type" and "id" keys into an AutoValue_Sharable and writes both keys back.
 */
package com.melnedex.melnedex.data.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Sharable extends $$AutoValue_Sharable {

    $AutoValue_Sharable(
            Sharable.Type type,
            long id) {
        super(type, id);
    }

    public static JsonAdapter<Sharable> jsonAdapter(Moshi moshi) {
        return new MoshiJsonAdapter(moshi);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<Sharable> {

        private final JsonAdapter<Sharable.Type> typeAdapter;
        private final JsonAdapter<Long> idAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.typeAdapter = moshi.adapter(Sharable.Type.class);
            // id is read through the adapter for primitive long, and its boxed result is unboxed
            // into the local.
            this.idAdapter = moshi.adapter(long.class);
        }

        @Override
        public Sharable fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            Sharable.Type type = null;
            long id = 0l;
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null value is skipped, so the field keeps its default: type stays null and id
                // stays 0. Unknown keys are skipped too, and key order does not matter. For
                // example, {"type": X, "id": null, "extra": 1} yields id 0.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name) {
                    case "type":
                        type = typeAdapter.fromJson(reader);
                        continue;
                    case "id":
                        id = idAdapter.fromJson(reader);
                        continue;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // If "type" was absent or null, null is passed on here as the type.
            return new AutoValue_Sharable(type, id);
        }

        @Override
        public void toJson(JsonWriter writer, Sharable object) throws IOException {
            // Writing always emits both keys, type first and then id.
            writer.beginObject();
            writer.name("type");
            typeAdapter.toJson(writer, object.type());
            writer.name("id");
            idAdapter.toJson(writer, object.id());
            writer.endObject();
        }
    }
}
