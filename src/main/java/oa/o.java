package oa;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

public final class o<T> extends TypeAdapter<T> {
    public final JsonDeserializer<T> b;
    public final Gson c;
    public final TypeToken<T> d;
    /**
     * Two threads can both find f null and both build a delegate via c.d; whichever write lands
     * last is kept.
     */
    public volatile TypeAdapter<T> f;
    /**
     * This single context object is handed to both the serializer and the deserializer.
     */
    public final o<T>.b_2 e = new b_2();
    public final JsonSerializer<T> a;

    public o(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
             Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.a = serializer;
        this.b = deserializer;
        this.c = gson;
        this.d = typeToken;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (b == null) {
            // Without a deserializer, reading goes through a lazily cached adapter
            TypeAdapter<T> delegate = f;
            if (delegate == null) {
                delegate = c.getDelegateAdapter(null, d);
                f = delegate;
            }
            return delegate.read(in);
        }
        // isEmpty stays true only when in.J() throws before returning, so only an empty input maps
        // to JsonNull.INSTANCE.
        boolean isEmpty = true;
        JsonElement e;
        try {
            in.peek();
            isEmpty = false;
            e = TypeAdapters.JSON_ELEMENT.read(in);
        } catch (EOFException ex) {
            // Running out of input before the first token means an empty document
            if (!isEmpty) {
                throw new JsonSyntaxException(ex);
            }
            e = JsonNull.INSTANCE;
        } catch (MalformedJsonException ex) {
            throw new JsonSyntaxException(ex);
        } catch (IOException ex) {
            throw new JsonIOException(ex);
        } catch (NumberFormatException ex) {
            throw new JsonSyntaxException(ex);
        }

        Objects.requireNonNull(e);
        // A JsonNull tree, including the empty-input case, reads as null without calling b.
        if (e instanceof JsonNull) {
            return null;
        }

        return b.deserialize(e, d.getType(), this.e);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        JsonSerializer<T> serializer = this.a;
        if (serializer == null) {
            // Without a serializer, writing goes through a lazily cached adapter
            TypeAdapter<T> delegate = f;
            if (delegate == null) {
                delegate = c.getDelegateAdapter(null, d);
                f = delegate;
            }
            delegate.write(out, value);
        } else if (value == null) {
            // A null value is written with out.nullValue() and never reaches the serializer.
            out.nullValue();
        } else {
            JsonElement tree = serializer.serialize(value, d.getType(), e);

            TypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    public final class b_2 implements JsonSerializationContext, JsonDeserializationContext {
        private b_2() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return c.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return c.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return c.fromJson(json, typeOfT);
        }
    }

}
