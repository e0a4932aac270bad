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
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    /**
     * Two threads can both find cachedDelegate null and both build one via gson.getDelegateAdapter;
     * whichever write lands last is kept.
     */
    public volatile TypeAdapter<T> cachedDelegate;
    /**
     * This single context object is handed to both the serializer and the deserializer.
     */
    public final o<T>.JsonContext context = new JsonContext();
    public final JsonSerializer<T> serializer;

    public o(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
             Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (deserializer == null) {
            // Without a deserializer, reading goes through a lazily cached adapter
            TypeAdapter<T> delegate = cachedDelegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(null, typeToken);
                cachedDelegate = delegate;
            }
            return delegate.read(in);
        }
        // isEmpty stays true only when in.peek() throws before returning, so only an empty input maps
        // to JsonNull.INSTANCE.
        boolean isEmpty = true;
        JsonElement element;
        try {
            in.peek();
            isEmpty = false;
            element = TypeAdapters.JSON_ELEMENT.read(in);
        } catch (EOFException ex) {
            // Running out of input before the first token means an empty document
            if (!isEmpty) {
                throw new JsonSyntaxException(ex);
            }
            element = JsonNull.INSTANCE;
        } catch (MalformedJsonException ex) {
            throw new JsonSyntaxException(ex);
        } catch (IOException ex) {
            throw new JsonIOException(ex);
        } catch (NumberFormatException ex) {
            throw new JsonSyntaxException(ex);
        }

        Objects.requireNonNull(element);
        // A JsonNull tree, including the empty-input case, reads as null without calling the
        // deserializer.
        if (element instanceof JsonNull) {
            return null;
        }

        return deserializer.deserialize(element, typeToken.getType(), context);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        JsonSerializer<T> serializer = this.serializer;
        if (serializer == null) {
            // Without a serializer, writing goes through a lazily cached adapter
            TypeAdapter<T> delegate = cachedDelegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(null, typeToken);
                cachedDelegate = delegate;
            }
            delegate.write(out, value);
        } else if (value == null) {
            // A null value is written with out.nullValue() and never reaches the serializer.
            out.nullValue();
        } else {
            JsonElement tree = serializer.serialize(value, typeToken.getType(), context);

            TypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    public final class JsonContext implements JsonSerializationContext, JsonDeserializationContext {
        private JsonContext() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }

}
